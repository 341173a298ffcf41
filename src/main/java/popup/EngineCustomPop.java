/*
 * Shows an edit/delete dropdown for one item and reports the chosen action, with that item, to a
 * PopActionListener. showAt must run before a button is tapped, since it records the target that
 * onClick later passes on.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.renvivik.baselib.pop.BasePop;
import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;

/**
 * 搜索引擎 编辑删除弹窗
 */
public class EngineCustomPop<T> extends BasePop implements View.OnClickListener {
    private PopActionListener<T> listener;
    private T target;

    public EngineCustomPop(Context context, PopActionListener<T> listener) {
        super(context);
        this.listener = listener;
        contentView.findViewById(R.id.edit_button).setOnClickListener(this);
        contentView.findViewById(R.id.delete_button).setOnClickListener(this);
    }

    public void showAt(View arrowView, T t) {
        target = t;
        // The popup is shifted left of the anchor by dp_106, then slides down into place from
        // dp_88 above it over 300 ms.
        super.showAsDropDown(arrowView, -context.getResources().getDimensionPixelSize(R.dimen.dp_106), 0);

        int height = contentView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_88);
        TranslateAnimation animation = new TranslateAnimation(0, 0, -height, 0);
        animation.setDuration(300);
        contentView.startAnimation(animation);

        // Delete is hidden only for a custom engine whose uuid matches the current engine;
        // visibility is set on every show because the same content view is reused.
        if (t instanceof EngineCustomMode){
            if (SearchEngineManager.getInstance().getCurrentEngine().uuid.equals(((EngineCustomMode)t).uuid))
            {
                contentView.findViewById(R.id.delete_button).setVisibility(View.GONE);
            }else {
                contentView.findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
            }
        }else {
            contentView.findViewById(R.id.delete_button).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        // The popup closes before the listener runs, and closes even when no listener is set.
        dismiss();
        if (listener == null)
            return;
        switch (v.getId()) {
            case R.id.edit_button:
                listener.onEdit(target);
                break;
            case R.id.delete_button:
                listener.onDelete(target);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_engine_edt_pop;
    }
}
