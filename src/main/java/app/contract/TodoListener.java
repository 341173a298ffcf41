/*
 * Callbacks from a to-do list for checking, dragging, clicking, adding and deleting items, and for
 * clearing it.
 */
package app.contract;

import com.renvivik.mobile.db.todo.Todo;

public interface TodoListener {

    /**
     * 选中了事项
     */
    void onItemChecked(Todo todo, int position);

    /**
     * 列表拖动完成
     */
    void onItemMoved(Todo todo, int position);

    /**
     * 点击了事项
     */
    void onItemClick(Todo todo);

    /**
     * 添加了事项
     */
    void onTodoAdded(Todo todo);

    /**
     * 删除了事项
     */
    void onItemDelete(Todo todo);

    /**
     * 清空列表
     */
    void clearList();
}
