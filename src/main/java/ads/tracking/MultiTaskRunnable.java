/*
 * Packs one deferred action and up to two arguments into a single Runnable, with an int kind
 * choosing which action run performs. Kinds 0 to 25 cast first and second to the types each static
 * handler expects and forward them. A wrong pairing of kind and argument types shows up as a
 * ClassCastException only when run executes. Kind 26 sends an error report, kind 27 lets a tracker
 * collect data, kind 28 probes the device for root access and records the result in a shared map,
 * and every other kind fetches a URL and may hand the response to a follow-up task.
 */
package ads.tracking;

import ads.AdEventReport;
import ads.DispatchTask;
import ads.LogPoster;
import ads.RootDetector;
import ads.ServerRequest;
import ads.TaskExecutor;
import ads.Fetcher;
import ads.Tracker;
import ads.log.Logger;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import com.inmobi.media.A4_2;
import com.inmobi.media.J1_2;
import com.inmobi.media.L7_2;
import com.inmobi.media.N0_2;
import com.inmobi.media.N1_2;
import com.inmobi.media.O7_2;
import com.inmobi.media.S9_2;
import com.inmobi.media.V6_2;
import com.inmobi.media.W7_2;
import com.inmobi.media.X0_2;
import com.inmobi.media.X5_2;
import com.inmobi.media.Y1_2;
import com.inmobi.media.b2_2;
import com.inmobi.media.i1_2;
import com.inmobi.media.i5_2;
import com.inmobi.media.j7_2;
import com.inmobi.media.ja;
import com.inmobi.media.k0_2;
import com.inmobi.media.k3;
import com.inmobi.media.k7_2;
import com.inmobi.media.kc_2;
import com.inmobi.media.ma_2;
import com.inmobi.media.o0_2;
import com.inmobi.media.qb_2;
import com.inmobi.media.t5_2;
import com.inmobi.media.w0_2;
import com.inmobi.media.x8_2;
import com.inmobi.media.y5_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.environment.thread.IronSourceThreadManager;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.logger.IronSourceError;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Selects the branch in run; values 0 to 28 each have their own case, and anything else,
     * including negative values, takes the default fetch branch.
     */
    public final int kind;

    /**
     * Held as Object and cast per kind; for the kinds that need a Context (0, 4, 10 to 12, 16, 26,
     * 27 and the default) it must be that Context.
     */
    public final Object first;

    public final Object second;

    /**
     * Has the same effect as the general constructor; Java picks this overload when the argument's
     * static type is Context, and the different assignment order has no visible effect.
     */
    public MultiTaskRunnable(int kind, Context context, Object second) {
        this.kind = kind;
        this.second = second;
        this.first = context;
    }

    public MultiTaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                N0_2.a((Context) this.first, (N0_2) this.second);
                return;
            case 1:
                S9_2.a((S9_2) this.first, (String) this.second);
                return;
            case 2:
                V6_2.a((V6_2) this.first, (kc_2) this.second);
                return;
            case 3:
                X0_2.b((com.inmobi.media.k_2) this.first, (String) this.second);
                return;
            case 4:
                // Here and in kinds 10 to 12 the handler takes the arguments in reverse order,
                // second before first.
                X5_2.a((X5_2) this.second, (Context) this.first);
                return;
            case 5:
                Y1_2.a((N1_2) this.first, (A4_2) this.second);
                return;
            case 6:
                b2_2.a((b2_2) this.first, (ViewGroup) this.second);
                return;
            case 7:
                i1_2.a((i1_2) this.first, (RelativeLayout) this.second);
                return;
            case 8:
                i5_2.a((i5_2) this.first, (k0_2) this.second);
                return;
            case 9:
                ja.a((ja) this.first, (ma_2) this.second);
                return;
            case 10:
                k3.b((WindowInsets) this.second, (Context) this.first);
                return;
            case 11:
                k3.a((Map) this.second, (Context) this.first);
                return;
            case 12:
                k3.a((Integer) this.second, (Context) this.first);
                return;
            case 13:
                k7_2.a(this.first, (k7_2)this.second);
                return;
            case 14:
                o0_2.a((j7_2) this.first, (w0_2) this.second);
                return;
            case 15:
                t5_2.a((t5_2) this.first, (W7_2) this.second);
                return;
            case 16:
                w0_2.a((Context) this.first, (w0_2) this.second);
                return;
            case 17:
                w0_2.a((w0_2) this.first, (qb_2) this.second);
                return;
            case 18:
                w0_2.a((w0_2) this.first, (JSONObject) this.second);
                return;
            case 19:
                x8_2.a((L7_2) this.first, (O7_2) this.second);
                return;
            case 20:
                y5_2.a((y5_2) this.first, (J1_2) this.second);
                return;
            case 21:
                InMobiSdk.c((SdkInitializationListener) this.first, (String) this.second);
                return;
            case 22:
                IronSourceThreadManager.b((Runnable) this.first, (CountDownLatch) this.second);
                return;
            case 23:
                LevelPlayNativeAd.e((LevelPlayNativeAd) this.first, (IronSourceError) this.second);
                return;
            case 24:
                com.ironsource.sdk.controller.v_2.i((com.ironsource.sdk.controller.v_2) this.first, (String) this.second);
                return;
            case 25:
                com.ironsource.sdk.controller.v_2.r_2.a((com.ironsource.sdk.controller.v_2.r_2) this.first, (String) this.second);
                return;
            case 26:
                // Sends an SDK error report as Base64-encoded JSON to the log endpoint.
                AdEventReport adEventReport = (AdEventReport) this.second;
                Context context = (Context) this.first;
                // getClass() is called only for its side effect: it throws NullPointerException
                // when the report is null, before any JSON is built.
                adEventReport.getClass();
                JSONObject json = new JSONObject();
                // An exception from any put is swallowed, so fields added before the failure are
                // still sent; optional fields that are null are simply left out.
                try {
                    json.put("sdk", "myTarget");
                    json.put("sdkver", "5.22.1");
                    json.put("os", "Android");
                    json.put("osver", Build.VERSION.RELEASE);
                    json.put("type", "error");
                    json.put("name", adEventReport.name);
                    String message = adEventReport.message;
                    if (message != null) {
                        json.put("message", message);
                    }
                    int slot = adEventReport.slot;
                    // The slot is sent only when it is positive: slot 3 adds "slot":3, while slot
                    // 0 or a negative slot adds nothing.
                    if (slot > 0) {
                        json.put("slot", slot);
                    }
                    String url = adEventReport.url;
                    if (url != null) {
                        json.put("url", url);
                    }
                    String bannerId = adEventReport.bannerId;
                    if (bannerId != null) {
                        json.put("bannerId", bannerId);
                    }
                    String data = adEventReport.data;
                    if (data != null) {
                        json.put("data", data);
                    }
                } catch (Throwable unused) {
                }
                String payload = json.toString();
                // The plain JSON is written to the local log before it is encoded, so the log
                // shows readable text.
                Logger.log(null, "send message to log:\n ".concat(String.valueOf(payload)));
                // Flag 0 is Base64.DEFAULT, which pads the output and wraps it into lines, so a
                // long report is posted as several lines.
                String encoded = Base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8), 0);
                // Each report goes through a new LogPoster to the fixed log endpoint, with the
                // encoded text as the body.
                new LogPoster(0).send(context, "https://ad.mail.ru/sdk/log/", encoded, null);
                return;
            case 27:
                ((Tracker) this.second).collect((Context) this.first);
                return;
            case 28:
                // Root check: build tags, known su binaries, "which su" output and Magisk mount points.
                RootDetector rootDetector = (RootDetector) this.first;
                Map<String, String> map = (Map<String, String>)this.second;
                // Throws NullPointerException for a null detector before any probe runs; the
                // detector object is also the lock used at the end.
                rootDetector.getClass();
                boolean rooted = false;
                String tags = Build.TAGS;
                // The checks run cheapest first and stop at the first hit: build tags, then file
                // paths, then shell commands, then the mount table. Each later block runs only
                // while found is still false.
                boolean found = tags != null && tags.contains("test-keys");
                if (!found) {
                    String[] suPaths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
                    int pathIndex = 0;
                    while (true) {
                        // The bound 10 matches the length of suPaths, so adding a path means
                        // raising this number too.
                        if (pathIndex >= 10) {
                            found = false;
                            break;
                        }
                        if (new File(suPaths[pathIndex]).exists()) {
                            found = true;
                            break;
                        }
                        pathIndex++;
                    }
                }
                if (!found) {
                    Runtime runtime = Runtime.getRuntime();
                    String[] whichCommands = {"/system/xbin/which su", "/system/bin/which su", "which su"};
                    // The bound 3 matches whichCommands. Any exception, such as a missing which
                    // binary, is swallowed and the loop moves on to the next command.
                    for (int commandIndex = 0; commandIndex < 3; commandIndex++) {
                        Process process = null;
                        BufferedReader commandReader = null;
                        try {
                            process = runtime.exec(whichCommands[commandIndex]);
                            commandReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                            StringBuilder sb = new StringBuilder();
                            while (true) {
                                String readLine = commandReader.readLine();
                                if (readLine == null) {
                                    break;
                                }
                                sb.append(readLine);
                            }
                            process.destroy();
                            // Any non-empty output counts as a hit. The reader is closed and the
                            // process destroyed here because the break skips the cleanup after the
                            // try.
                            if (!TextUtils.isEmpty(sb.toString())) {
                                found = true;
                                commandReader.close();
                                try {
                                    process.destroy();
                                } catch (Throwable ignored) {
                                }
                                break;
                            }
                        } catch (Throwable ignored) {
                        }
                        // Cleanup for commands that gave no output or threw; destroy may already
                        // have run on this process above.
                        if (commandReader != null) {
                            try {
                                commandReader.close();
                            } catch (Throwable ignored) {
                            }
                        }
                        if (process != null) {
                            try {
                                process.destroy();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                }
                if (!found) {
                    Locale locale = Locale.US;
                    // Reads the mount table as this process sees it; for pid 1234, for example,
                    // the path is /proc/1234/mounts.
                    String mountsPath = "/proc/" + android.os.Process.myPid() + "/mounts";
                    BufferedReader mountsReader;
                    try {
                        mountsReader = new BufferedReader(new InputStreamReader(new FileInputStream(mountsPath)));
                    } catch (Throwable ignored) {
                        mountsReader = null;
                    }
                    if (mountsReader != null) {
                        try {
                            String[] magiskPaths = {"/sbin/.magisk/", "/sbin/.core/mirror", "/sbin/.core/img", "/sbin/.core/db-0/magisk.db"};
                            while (true) {
                                String mountLine = mountsReader.readLine();
                                if (mountLine == null) {
                                    break;
                                }
                                // The bound 4 matches magiskPaths. The break leaves only this
                                // inner loop, so the remaining lines are still read until the end
                                // of the stream.
                                for (int markerIndex = 0; markerIndex < 4; markerIndex++) {
                                    if (mountLine.contains(magiskPaths[markerIndex])) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                        try {
                            mountsReader.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // Writes under the detector's lock, so this put is serialized with any other code
                // synchronized on the same detector. The value is "1" when any check hit and "0"
                // otherwise.
                synchronized (rootDetector) {
                    if (found) {
                        rooted = true;
                    }
                    map.put("rooted", rooted ? "1" : "0");
                }
                return;
            default:
                ServerRequest serverRequest = (ServerRequest) this.second;
                Context requestContext = (Context) this.first;
                serverRequest.getClass();
                // Fetches the request URL and treats the response body as a String; the fetch runs
                // on whatever thread executes this Runnable.
                String response = (String)new Fetcher().fetch(requestContext, serverRequest.url, null, null).body;
                // With no request attached, the response is dropped; otherwise a DispatchTask of
                // kind 0 carries the request and response to the executor.
                if (serverRequest.request != null) {
                    TaskExecutor.execute(new DispatchTask(0, serverRequest, response));
                    return;
                }
                return;
        }
    }
}
