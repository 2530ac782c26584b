package ads;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;

import app.ads2.AdsInitializer;

import java.util.HashMap;
import java.util.Map;

public final class RequestParamsProvider extends ads.core.BaseParamsProvider {
	public final int type;

	public RequestParamsProvider(int type) {
		this.type = type;
	}

	/**
	 * Each call returns a new map, possibly empty. Type 0 adds the viewport size only when both
	 * sides are non-zero; type 1 adds mtr_id when known. Any other type adds "isc" for the car UI
	 * mode.
	 */
	public final Map getParams(AdsInitializer initializer, Context context) {
		switch (this.type) {
			case 0: {
				final HashMap map = new HashMap();
				Point point = ViewUtils.getScreenSize(context);
				int x = point.x;
				int y = point.y;
				if (x != 0 && y != 0) {
					map.put("vpw", String.valueOf(x));
					map.put("vph", String.valueOf(y));
				}
				return map;
			}
			case 1: {
				final HashMap map = new HashMap();
				String id = GoogleFromWorker.id;
				if (id != null) {
					map.put("mtr_id", id);
				}
				return map;
			}
			default: {
				final HashMap map = new HashMap();
				UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
				if (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
					map.put("isc", "1");
				}
				return map;
			}
		}
	}
}
