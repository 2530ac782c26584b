/*
 * Contract for ads that can be shown in a Context and then released.
 */
package ads;

import android.content.Context;

public interface Displayable {

    void show(Context context);

    void destroy();
}
