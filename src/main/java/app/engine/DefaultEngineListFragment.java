/*
 * Lists the default search engines, registering with SearchEngineManager in onRetry and
 * unregistering in onDestroy. onModesLoaded is both the EngineModeCallback method and an EventBus
 * subscriber, and in either role it rereads DefaultEngineDaoManager rather than using its
 * argument. A posted list of EngineAllMode makes the fragment retry. Any tap on a row toggles that
 * engine in EngineAllDaoManager by seId.
 */
package app.engine;

import android.view.View;

import com.renvivik.baselib.widget.recyclerview.adapters.BaseRecyclerAdapter;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.adapter.browser.engine.SearchEngineAdapterDefault;
import com.renvivik.mobile.db.engine.adefault.EngineDefaultMode;
import com.renvivik.mobile.db.engine.all.EngineAllDaoManager;
import com.renvivik.mobile.db.engine.all.EngineAllMode;
import com.renvivik.mobile.mvp.presenter.browser.SearchEngineManager;
import com.renvivik.mobile.ui.browser.engine.base.BaseEngineListFragment;

import app.list.ViewTypeItem;
import app.ui.ItemClickHelper;

import java.util.ArrayList;
import java.util.List;

import defaultengine.DefaultEngineDaoManager;
import engine2.EngineModeCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DefaultEngineListFragment extends BaseEngineListFragment<EngineDefaultMode> implements EngineModeCallback {
    @Override
    public void onDestroy() {
        super.onDestroy();
        SearchEngineManager.getInstance().unregister(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onRetry() {
        super.onRetry();
        SearchEngineManager.getInstance().register(this, this, true);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        return new SearchEngineAdapterDefault(getContext());
    }

    @Override
    @Subscribe
    public void onModesLoaded(List<EngineDefaultMode> modes) {


        // Only the first element is type-checked; lists of other element types are dropped, while
        // null or empty lists go on to a reload.
        if (modes != null) {
            for (Object mode : modes) {
                if (!(mode instanceof EngineDefaultMode)) {
                    return;
                }
                break;
            }
        }


        List<EngineDefaultMode> defaultEngineList = DefaultEngineDaoManager.getInstance().queryAll();
        List<Object> list = new ArrayList<>();
        list.addAll(defaultEngineList);

        // Zero stored engines gives a single AdapterEmptyMode; otherwise the engines are followed
        // by one ViewTypeItem.
        if (defaultEngineList.size() <= 0) {
            list.add(new AdapterEmptyMode());
        } else {
            list.add(new ViewTypeItem());
        }
        adapter.setData(list);
    }

    @Subscribe
    public void onAllEnginesChanged(List<EngineAllMode> modes) {

        if (modes != null) {
            // Acts only on lists whose first element is EngineAllMode, or on null or empty lists,
            // and then retries, which runs the base retry and registers with SearchEngineManager
            // again.
            for (Object mode : modes) {
                if (!(mode instanceof EngineAllMode)) {
                    return;
                }
                break;
            }
        }


        onRetry();
    }


    @Override
    public boolean onItemClick(View view, EngineDefaultMode data, int position) {


        // No view id is checked here, so a tap anywhere on the row toggles the engine, keyed by
        // seId rather than uuid.
        if (EngineAllDaoManager.getInstance().isEdit(data.seId)) {
            EngineAllDaoManager.getInstance().del(data.seId);
        } else {
            EngineAllDaoManager.getInstance().addDefault(data.desc, data.name, data.logo, data.seId, data.types);
        }

        // This post also matches onAllEnginesChanged in this fragment when it is subscribed, so
        // each tap leads to onRetry; an empty combined list would pass the onModesLoaded filter
        // too.
        EventBus.getDefault().post(EngineAllDaoManager.getInstance().queryAll());

        // Only the tapped row is redrawn here; the full reload comes from the retry path.
        adapter.notifyItemChanged(position);

        // ItemClickHelper.handleItemClick returns false, so this method returns false.
        return ItemClickHelper.handleItemClick(this, view, data, position);
    }


}
