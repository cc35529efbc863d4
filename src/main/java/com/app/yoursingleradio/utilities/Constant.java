/*
 * Shares one ItemRadio, ItemPrivacy and SobreModel app-wide through static fields, each null until
 * assigned.
 */
package com.app.yoursingleradio.utilities;

import com.app.yoursingleradio.models.ItemPrivacy;
import com.app.yoursingleradio.models.ItemRadio;
import com.app.yoursingleradio.models.SobreModel;

public class Constant {
    public static ItemRadio itemRadio;
    public static ItemPrivacy itemPrivacy;
    public static SobreModel sobreModel ;

}
