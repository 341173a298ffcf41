/*
 * Shows user-defined search engines, reloading them from CustomEngineManager when the views are
 * ready and whenever a list of EngineCustomMode is posted on EventBus. The rebuilt list always
 * ends with AdapterEmptyMode if empty or ViewTypeItem otherwise. The add button on a row toggles
 * the engine in EngineAllDaoManager and posts the combined list; edit launches
 * SearchEngineCustomAct with the uuid, and delete removes the engine from storage and from the
 * adapter.
 */
package app.engine;

import android.content.Intent;
import android.view.View;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.R;
import com.renvivik.mobile.adapter.browser.engine.SearchEngineAdapterCustom;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.custom.EngineCustomMode;
import com.renvivik.mobile.ui.browser.engine.SearchEngineCustomAct;
import com.renvivik.mobile.ui.browser.engine.base.BaseEngineMenuFragment;

import app.list.ViewTypeItem;
import engine.custom.CustomEngineManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomEngineListFragment extends BaseEngineMenuFragment<EngineCustomMode> {
    @Override
    public void onViewsReady() {
        super.onViewsReady();
        List<EngineCustomMode> list = CustomEngineManager.getInstance().queryAll();
        onCustomEnginesChanged(list);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new SearchEngineAdapterCustom(getContext());
    }

    @Subscribe
    public void onCustomEnginesChanged(List<EngineCustomMode> modes) {

        // All posted Lists arrive here because of type erasure; the first element decides, and a
        // non-EngineCustomMode list is dropped. Null or empty lists still trigger a reload.
        if (modes != null) {
            for (Object mode : modes) {
                if (!(mode instanceof EngineCustomMode)) {
                    return;
                }
                break;
            }
        }
        // The event's contents are ignored; the manager is queried again so the list matches
        // storage.
        List<EngineCustomMode> datas = CustomEngineManager.getInstance().queryAll();

        List<Object> list = new ArrayList<>();
        list.addAll(datas);
        if (datas.size() <= 0) {
            list.add(new AdapterEmptyMode());
        } else {
            list.add(new ViewTypeItem());
        }

        adapter.setData(list);


    }


    @Override
    public void onEdit(EngineCustomMode data) {
        Intent intent=new Intent(getContext(), SearchEngineCustomAct.class);
        intent.putExtra("SEARCH_ENGINE_EDIT_ENTER_KEY",data.uuid);
        getContext().startActivity(intent);
    }

    @Override
    public void onDelete(EngineCustomMode data) {

        CustomEngineManager.getInstance().del(data.uuid);
        adapter.getData().remove(data);
        adapter.notifyDataSetChanged();
        adapter.removeFooterPlaceholders();
        // With the footer placeholders gone, no remaining data means the list becomes a lone
        // AdapterEmptyMode; otherwise a fresh ViewTypeItem is added at the end.
        List<Object> list = new ArrayList<>();
        if (adapter.getData().isEmpty()) {
            list.add(new AdapterEmptyMode());
            adapter.setData(list);
        }else {
            list.add(new ViewTypeItem());
            adapter.addData(list);
        }


    }



    @Override
    public boolean onItemClick(View view, EngineCustomMode data, int position) {

        if (view.getId() == R.id.add_iv_button) {

            // Toggles by uuid: an engine that isEdit reports is deleted, any other is stored
            // through updateCustom.
            if (EngineAllDaoManager.getInstance().isEdit(data.uuid)) {
                EngineAllDaoManager.getInstance().del(data.uuid);
            } else {

                EngineAllDaoManager.getInstance().updateCustom(data,data.uuid);
            }
            adapter.notifyDataSetChanged();
            // Notifies all List subscribers with the combined engine list after the change.
            EventBus.getDefault().post(EngineAllDaoManager.getInstance().queryAll());
        }
        return super.onItemClick(view, data, position);


    }


}
