/*
 * Routes taps inside one engine item view by the clicked view's id: the delete button removes the
 * engine, and the item background either hands the item view to statusListener while editing or
 * falls back to the plain select-and-refresh click. Any other id does nothing.
 */
package engine;

import android.view.View;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.widget.broswer.engine.SearchEngineItemView;

public class EngineItemClickListener extends EngineClickListener {

    private SearchEngineItemView itemView;

    public EngineItemClickListener(SearchEngineItemView itemView,EngineAllMode engine,EditStatusListener statusListener, Refreshable callback) {
        super(engine, statusListener, callback);
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.del_iv_button)
        {
            // After deleting by uuid, the whole remaining engine list is posted on the default
            // EventBus, then edit mode is switched off.
            EngineAllDaoManager.getInstance().del(engine.uuid);
            org.greenrobot.eventbus.EventBus.getDefault().post(EngineAllDaoManager.getInstance().queryAll());
            if (statusListener != null) {
                statusListener.setEdtStatus(false);
            }
            return;
        }
        if (id == R.id.item_background)
        {
            if (statusListener.isEditing())
            {
                statusListener.setEdtStatus(itemView);
            }else {
                super.onClick(v);
            }
            return;
        }

    }
}
