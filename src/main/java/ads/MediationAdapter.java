/*
 * Abstract base that holds an AdUnit and reports an integer format code.
 */
package ads;

import app.runner.AdUnit;

public abstract class MediationAdapter {

    public AdUnit adUnit;

    public abstract int getFormat();
}
