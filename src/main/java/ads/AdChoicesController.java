/*
 * Builds and drives the ad choices menu: show turns each AdChoicesOption into a MenuAction, adds a
 * close action, builds the menu view with a drawn close button and opens it in a dialog. Taps come
 * back through onActionClick, which fires tracking, copies text or opens a link, may notify the
 * listener and then calls dismiss. menuState, actionOptions and contextRef are shared by these
 * steps, so show must run before clicks can do anything, and dismiss clears the state that
 * isShowing reports.
 */
package ads;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.widget.ImageButton;

import ads.events.EventReporter;
import ads.links.LinkHandler;
import ads.log.Logger;
import ads.menu.MenuAction;
import ads.tracking.TaskRunnable;
import ads.tracking.ViewClickHandler;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// класс-контроллер, который отвечает за логику: получает события и дергает вью
public final class AdChoicesController
{
    public final List options;
    /**
     * Called with the click context only for options whose notifyListener flag is set; it may stay
     * null.
     */
    public OptionsListener listener;
    public final EventReporter helper;
    public MenuState menuState;
    /**
     * Maps each option's MenuAction back to its AdChoicesOption so a click can find what to do; it
     * is rebuilt on show and nulled on dismiss.
     */
    public HashMap actionOptions;
    /**
     * The context is held weakly, so once it is collected every option click is logged and
     * ignored.
     */
    public WeakReference contextRef;



    public AdChoicesController(final List options, final EventReporter helper)
    {
        this.options = options;
        this.helper = helper;
    }



    /**
     * An empty option list returns before any field is touched, so an earlier menu state, if any,
     * stays in place.
     */
    public final void show(final Context context)
    {
        // если опций нет - ничего не сохраняем и не показываем
        if (options.size() == 0) return;



        // создаем модель
        final MenuState menuState = new MenuState();
        this.menuState = menuState;
        this.contextRef = new WeakReference(context);
        // The map is kept across show calls while it exists, so actions from an earlier show stay
        // in it until dismiss nulls it.
        if (actionOptions == null) actionOptions = new HashMap();

        final List actions = (List) menuState.actions;

        // проходимся по опциям и создаем действия
        for (Object item : options)
        {
            // Every element must be an AdChoicesOption, otherwise this cast throws.
            final AdChoicesOption option = (AdChoicesOption) item;
            // формируем действие
            MenuAction action = new MenuAction(option.title, 0);
            // добавляем в модель
            actions.add(action);


            // отмечаем сопутствующую опцию
            actionOptions.put(action, option);
        }

        // добавляем и кнопку закрытия
        actions.add(new MenuAction("", 1));


        // ставим слушатель
        menuState.listenerRef = new WeakReference(this);


        if (actions.isEmpty())
        {
            Logger.log(null, "AdChoicesOptionMenu: there are no actions, can't present.");
            return;
        }

        if ((WeakReference) menuState.listenerRef == null)
        {
            Logger.log(null, "AdChoicesOptionMenu: there is no listener, can't present");
            return;
        }


        // создаем вью
        final AdChoicesMenuView view = new AdChoicesMenuView(context, actions, (WeakReference) menuState.listenerRef);
        menuState.viewRef = new WeakReference(view);

        final ArrayList viewActions = view.actions;

        // A list holding only the type 1 close action offers nothing to choose, so no dialog is
        // opened.
        if (viewActions.size() == 0 || (viewActions.size() == 1 && ((MenuAction) viewActions.get(0)).type == 1))
        {
            Logger.log(null, "AdChoicesOptionsView: there are no actions. Can't open dialog");
            return;
        }

        // первое не-опционное действие становится кнопкой закрытия
        for (Object item : viewActions)
        {
            final MenuAction action = (MenuAction) item;
            // Option actions are type 0, so the first action of any other type becomes the close
            // button, and the break below keeps it to one.
            if (action.type == 0) continue;

            view.closeAction = action;
            // The same handler is set on the button and on the whole view, so a tap on either goes
            // through the close path.
            final ViewClickHandler clickHandler = new ViewClickHandler(1, view, action);
            final Context viewContext = view.getContext();
            final ImageButton button = new ImageButton(viewContext);

            // рисуем стрелку для кнопки
            final int dp = ViewUtils.dpToPx(1, viewContext);
            // The arrow is drawn into a 20 dp square; with dp = 3 that is a 60 px bitmap with a 6
            // px stroke and a V running from (3,21) to (30,42) and back up to (57,21).
            final int size = dp * 20;
            final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            final Paint paint = new Paint();
            paint.setStrokeWidth(dp * 2);
            paint.setAntiAlias(true);
            paint.setColor(-5131855);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStyle(Paint.Style.STROKE);
            final Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            final float y = dp * 7;
            path.moveTo(dp, y);
            path.lineTo(dp * 10, dp * 14);
            path.lineTo(dp * 19, y);
            canvas.drawPath(path, paint);
            button.setImageBitmap(bitmap);

            ViewUtils.setPressedBackground(button, -1, -3158065);
            button.setOnClickListener(clickHandler);
            view.closeButton = button;
            view.addView(button);
            view.setOnClickListener(clickHandler);
            break;
        }

        // кнопка закрытия в списке не нужна
        final MenuAction closeAction = view.closeAction;
        // The close action is shown as the button, so it is removed from the list that the adapter
        // draws as rows.
        if (closeAction != null) viewActions.remove(closeAction);

        final MenuActionAdapter adapter = new MenuActionAdapter(viewActions, view.listenerRef);
        view.listView.setAdapter(adapter);


        try
        {
            final Dialog dialog = new AdChoicesDialog(view, view.getContext());
            // The dialog is stored before show so that dismiss can reach it through the view.
            view.dialogRef = new WeakReference(dialog);
            dialog.show();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            Logger.warn(null, "AdChoicesOptionsController: Unable to start adchoices dialog");
            // прячем хотя бы вью
            view.hide();
        }
    }



    /**
     * The state is cleared even when the view or dialog is gone, so after this call isShowing
     * returns false and clicks find no options.
     */
    public final void dismiss()
    {
        // если и так нет модели - уходим
        if (menuState == null) return;

        // получаем вью из стейта
        final Reference viewRef = (WeakReference) menuState.viewRef;

        // если ее нет
        if (viewRef == null)
        {
            Logger.log(null, "AdChoicesOptionMenu: can't dismiss not existing view");
        }
        else
        {
            final AdChoicesMenuView view = (AdChoicesMenuView) viewRef.get();
            // если вью уже собрана GC
            if (view == null)
            {
                Logger.log(null, "AdChoicesOptionMenu: can't dismiss not existing or garbage-collected view");
            }
            else
            {
                final Reference dialogRef = view.dialogRef;
                if (dialogRef != null)
                {
                    final AdChoicesDialog dialog = (AdChoicesDialog) dialogRef.get();
                    // закрываем диалог
                    if (dialog != null) dialog.dismiss();
                }
            }
        }

        // гасим стейт
        menuState = null;
        actionOptions = null;
    }



    public final boolean isShowing()
    {
        // Reports whether menu state exists, not whether the dialog is actually visible.
        return (menuState != null);
    }



    public final void onActionClick(final MenuAction action)
    {
        // кнопка закрытия
        if (action.type == 1)
        {
            dismiss();
            return;
        }

        final Reference ref = this.contextRef;
        if (ref == null)
        {
            Logger.log(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }

        final Context context = (Context) ref.get();
        if (context == null)
        {
            Logger.log(null, "AdChoicesOptionsController: there is no context, can't process action click");
            return;
        }

        final HashMap optionsByAction = this.actionOptions;
        if (optionsByAction == null)
        {
            Logger.log(null, "AdChoicesOptionsController: there are no associatedOptions, can't process action click");
            return;
        }

        final AdChoicesOption option = (AdChoicesOption) optionsByAction.get(action);
        if (option == null)
        {
            Logger.log(null, "AdChoicesOptionsController: can't obtain option by menu action.");
            return;
        }

        final String trackingUrl = option.trackingUrl;
        // Tracking runs as a background task with the application context and does not block the
        // action below.
        if (!TextUtils.isEmpty(trackingUrl))
        {
            final EventTracker tracker = EventTracker.INSTANCE;
            TaskExecutor.execute(new TaskRunnable(tracker, trackingUrl, context.getApplicationContext(), 21));
        }

        // A copy option puts copyText on the clipboard and returns here, so its url and listener
        // are never used.
        if (option.actionType.equals("copy"))
        {
            final String copyText = option.copyText;
            if (copyText != null)
            {
                ((ClipboardManager) context.getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("copied id", copyText));
            }
            dismiss();
            return;
        }

        final String url = option.url;
        if (!TextUtils.isEmpty(url))
        {
            // Opening the url does not end the flow; the listener may still be notified before
            // dismiss.
            LinkHandler.open(context, url, null, null, null);
        }

        if (option.notifyListener)
        {
            final OptionsListener optionsListener = listener;
            if (optionsListener != null) optionsListener.perform(context);
        }

        // Every path that reaches a handled option ends in dismiss, so the menu closes after a
        // single choice.
        dismiss();
    }
}
