/*
 * Keeps download rows indexed by did so that a row can be found from a DownloadTask. Whenever the
 * data is replaced, setData rebuilds the did map. Removals go through removeItem, which drops the
 * map entry and then re-runs the empty-state step; that step ends in setData. getHolderByTask
 * turns a task into a Download through the map, then scans only the visible positions for a bound
 * DownloadContentHolder. The progress manager is built with this adapter, and unregister forwards
 * to its unRegister.
 */
package app.ui.download;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arialyy.aria.core.task.DownloadTask;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.renvivik.baselib.widget.recyclerview.mode.AdapterEmptyMode;
import com.renvivik.mobile.adapter.base.SelectableAdapter;
import com.renvivik.mobile.adapter.node.download.DownloadContentHolder;
import com.renvivik.mobile.db.download.Download;
import com.renvivik.mobile.network.down.DownloadManager;
import com.renvivik.mobile.ui.note.download.DownLoadProgressManger;

import java.util.HashMap;
import java.util.List;

import app.list.ViewTypeItem;
import app.model.list.ListItem;

public abstract class BaseDownloadAdapter extends SelectableAdapter {
    public SwipeRecyclerView recyclerView4;
    private LinearLayoutManager layoutManager;
    /**
     * Null until the first setData and afterwards only ever empty, never null; getDownloadById
     * returns null for unknown ids in both states.
     */
    private HashMap<Long, Download> downloadsById = null;
    private DownLoadProgressManger progressManager;

    public BaseDownloadAdapter(LinearLayoutManager linearLayoutManager, SwipeRecyclerView swipe) {
        super(swipe);
        this.layoutManager = linearLayoutManager;
        this.recyclerView4 = swipe;
        this.progressManager = new DownLoadProgressManger(this);
    }

    /**
     * After removeFooterPlaceholders, appends an AdapterEmptyMode when no items remain and a
     * ViewTypeItem otherwise; the closing setData also rebuilds downloadsById.
     */
    private void updateEmptyState() {
        removeFooterPlaceholders();
        List<ListItem> data = getData();
        if (data.isEmpty()) {
            data.add(new AdapterEmptyMode());
        } else {
            data.add(new ViewTypeItem());
        }
        setData(data);
    }

    public Download getDownloadById(long id) {
        if (this.downloadsById == null) {
            return null;
        }
        return this.downloadsById.get(Long.valueOf(id));
    }

    public DownloadContentHolder getHolderByTask(DownloadTask downloadTask) {
        long taskId = DownloadManager.getTaskId(downloadTask);
        Download download = getDownloadById(taskId);
        if (download == null) {
            return null;
        }
        return findHolder(download);
    }

    /**
     * Returns null for rows outside the visible range, since only the first to last visible
     * positions are checked. The match compares the holder's id with download.id, not with did.
     */
    public DownloadContentHolder findHolder(Download download) {
        int first = this.layoutManager.findFirstVisibleItemPosition();
        int last = this.layoutManager.findLastVisibleItemPosition();
        while (first <= last) {
            RecyclerView.ViewHolder viewHolder = this.recyclerView4.findViewHolderForAdapterPosition(first);
            if ((viewHolder instanceof DownloadContentHolder) && ((DownloadContentHolder) viewHolder).id == download.id.longValue()) {
                return (DownloadContentHolder) viewHolder;
            }
            first++;
        }
        return null;
    }

    @Override
    public ListItem removeItem(int position) {
        // The item is read before super.removeItem so that its did is still at that position.
        HashMap<Long, Download> hashMap = this.downloadsById;
        if (hashMap != null) {
            ListItem item = getItem(position);
            if (item instanceof Download) {
                Download download = (Download) item;
                hashMap.remove(Long.valueOf(download.did));
            }
        }
        ListItem removed = super.removeItem(position);
        updateEmptyState();
        return removed;
    }

    public void removeDownload(Download download) {
        if (download == null) {
            return;
        }
        // getData() is read again on every pass because removeItem changes the adapter's data.
        for (int i = 0; i < getData().size(); i++) {
            ListItem item = getData().get(i);
            if ((item instanceof Download) && ((Download) item).did == download.did) {
                removeItem(i);
            }
        }
    }

    public void removeDownloads(List<Download> list) {
        if (list == null) {
            return;
        }
        // For each download only the first match is removed; break restarts the scan for the next
        // download. A null list does nothing.
        for (Download download : list) {
            for (int i = 0; i < getData().size(); i++) {
                ListItem item = getData().get(i);
                if ((item instanceof Download) && ((Download) item).did == download.did) {
                    removeItem(i);
                    break;
                }
            }
        }
    }

    public void unregister() {
        this.progressManager.unRegister();
    }

    @Override
    public void setData(List<ListItem> newData) {
        super.setData(newData);
        HashMap<Long, Download> hashMap = new HashMap<>();
        this.downloadsById = hashMap;
        if (newData != null && !newData.isEmpty()) {
            // Keys are did values, so with duplicate dids the later item overwrites the earlier
            // one. A null or empty list leaves the map empty.
            for (ListItem obj : newData) {
                if (obj instanceof Download) {
                    Download download = (Download) obj;
                    this.downloadsById.put(download.did, download);
                }
            }
        }
    }
}
