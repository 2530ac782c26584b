/*
 * Carries everything one ad choices load needs as public final fields, each set once by the
 * constructor: the config, request settings, option list, two load callbacks, a context and the
 * loaded assets.
 */
package ads;

import android.content.Context;

import ads.assets.LoadedAssets;

import java.util.ArrayList;
import java.util.List;

public final class AdChoicesBundle
{
    public final AdConfig2 adSpec;
    public final AdRequestSettings adRequest;
    public final List adOptions;
    public final AdLoadCallback primaryTimer,
                                secondaryTimer;
    public final Context appContext;
    public final AdAssets adAssets;


    public AdChoicesBundle(final AdConfig2 config,
                           final AdRequestSettings requestSettings,
                           final ArrayList options,
                           final AdLoadCallback primary,
                           final AdLoadCallback secondary,
                           final Context context,
                           final LoadedAssets assets)
    {
        adSpec = config;
        adRequest = requestSettings;
        // The caller's list is stored as given rather than copied, so later changes to that list
        // are visible through adOptions.
        adOptions = options;
        primaryTimer = primary;
        secondaryTimer = secondary;
        appContext = context;
        // LoadedAssets is accepted but kept as AdAssets, so the field type must stay a supertype
        // of it.
        adAssets = assets;
    }
}
