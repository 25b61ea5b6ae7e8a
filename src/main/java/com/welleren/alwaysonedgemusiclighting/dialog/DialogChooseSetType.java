/*
 * Full-screen dialog offering two choices for one theme: tapping the wallpaper row or the overlay
 * row passes the stored theme and position to the registered DialogClick, then dismisses the
 * dialog. The constructor inflates the layout and attaches the listeners. setData and
 * setDialogClick must be called before any tap, because the listeners read those fields only at
 * click time and a missing callback would throw.
 */
package com.welleren.alwaysonedgemusiclighting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.welleren.alwaysonedgemusiclighting.R;
import com.welleren.alwaysonedgemusiclighting.models.Theme;

public class DialogChooseSetType extends Dialog {

    private RelativeLayout rlOverlayApp, rlWallPaper;
    public DialogClick dialogClick;
    public Theme theme;
    public int position;

    private void init() {
        rlOverlayApp = findViewById(R.id.rl_overlay_app);
        rlWallPaper = findViewById(R.id.rl_wall_paper);
    }

    public void setData(Theme theme, int position) {
        this.theme = theme;
        this.position = position;
    }

    public void setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    public DialogChooseSetType(final Context context) {
        super(context, R.style.fulldialog);
        setContentView(R.layout.dialog_choose_type_edge);
        // init must follow setContentView so findViewById can find views in the inflated layout,
        // and must precede listener, which uses them.
        init();
        listener();
    }

    private void listener() {
        rlWallPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogClick.wallpaper(theme, position);
                dismiss();
            }
        });
        rlOverlayApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogClick.overlayApp(theme, position);
                dismiss();
            }
        });
    }

    public interface DialogClick {
        void wallpaper(Theme theme, int position);

        void overlayApp(Theme theme, int position);
    }
}
