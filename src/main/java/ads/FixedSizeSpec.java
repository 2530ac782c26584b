/*
 * Extends AdSpec, which receives the id and format, with an immutable width and height.
 */
package ads;

public abstract class FixedSizeSpec extends AdSpec {

    public final int width;

    public final int height;

    public FixedSizeSpec(String id, String format, int width, int height) {
        super(id, format);
        this.width = width;
        this.height = height;
    }
}
