package ads;

/**
 * Reports format 1 once a MediaLoader is attached, otherwise 0.
 */
public final class OptionalMediaHolder extends MediationAdapter
{
    public boolean loaded;
    public MediaLoader mediaLoader;


    public OptionalMediaHolder()
    {
    }


    @Override
    public final int getFormat()
    {
        return (mediaLoader == null)?0:1;
    }
}
