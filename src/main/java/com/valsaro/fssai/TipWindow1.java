package com.valsaro.fssai;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class TipWindow1 extends Activity {
    private PopupWindow tipWindow;
    private View contentView;
    private LayoutInflater inflater;
    private Context ctx;



    public TipWindow1(Context ctx) {
        this.ctx = ctx;
        tipWindow = new PopupWindow(ctx);
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Uses tool_tip1, not tool_tip; inflated once with no parent and reused on every show.
        contentView = inflater.inflate(R.layout.tool_tip1, null);
    }

    void showToolTip(View anchor) {
        tipWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        tipWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        tipWindow.setOutsideTouchable(true);
        tipWindow.setTouchable(true);
        tipWindow.setFocusable(true);
        // Outside-touch dismissal needs a non-null background on older platform versions.
        tipWindow.setBackgroundDrawable(new BitmapDrawable());
        tipWindow.setContentView(contentView);


        // find the position on screen where you want to show the popup window
        int[] screen_pos = new int[2];
        anchor.getLocationOnScreen(screen_pos);

        // create a rect for the view which will be used to position the PopupWindow
        Rect anchor_rect = new Rect(screen_pos[0], screen_pos[1],
                                    screen_pos[0] + anchor.getWidth(),
                                    screen_pos[1] + anchor.getHeight());

        // set layout size for inflated popup menu and get size of measured content
        contentView.measure(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        int contentViewHeight = contentView.getMeasuredHeight();
        int contentViewWidth = contentView.getMeasuredWidth();

        // calculate position on screen for popup bubble
        int popup_screen_x = anchor_rect.centerX() - contentViewWidth/2;
        int popup_screen_y = anchor_rect.bottom - anchor_rect.height()/2;
        // Gravity.CENTER with zero offsets centers the popup in the anchor's window and ignores
        // the anchor's position.
        tipWindow.showAtLocation(anchor, Gravity.CENTER,0, 0);
    }

    boolean isTooltipShown() {
        return tipWindow != null && tipWindow.isShowing();
    }
}
