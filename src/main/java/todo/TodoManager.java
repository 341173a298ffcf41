package todo;

import com.renvivik.mobile.db.gen.TodoDao;
import com.renvivik.mobile.db.todo.Todo;
import com.renvivik.mobile.mvp.model.user.sync.down.SyncKeys;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.converter2.BackUpDao;

/**
 * To-do items, backed up under the SyncKeys.TODO key like notes under NOTE. Items are matched
 * across devices by todoId.
 */
public class TodoManager extends BackUpDao<Todo, TodoDao> {
    private static TodoManager instance;

    public TodoManager() {
        super(Todo.class);
    }

    public static synchronized TodoManager getInstance() {
        if (instance == null) {
            instance = new TodoManager();
        }
        return instance;
    }

    @Override
    public String backUpKey() {
        return SyncKeys.TODO.getValue();
    }

    /**
     * Items whose done flag equals done, newest first; getTodoList(false) is what is still open.
     */
    public List<Todo> getTodoList(boolean done) {
        return listOrderDesc(TodoDao.Properties.time, TodoDao.Properties.done.eq(done));
    }

    /**
     * The copy carries no _id, so adding it inserts a new row.
     */
    public Todo copyTodo(Todo todo) {
        Todo copy = new Todo();
        copy.todoId = todo.todoId;
        copy.text = todo.text;
        copy.done = todo.done;
        copy.edit = todo.edit;
        copy.time = todo.time;
        copy.updatetime = todo.updatetime;
        copy.dueTimestamp = todo.dueTimestamp;
        copy.dueDate = todo.dueDate;
        copy.dueTime = todo.dueTime;
        return copy;
    }

    /**
     * Every update stamps updatetime, which sync merging compares.
     */
    @Override
    public boolean update(Todo todo, boolean shouldBackup) {
        // Stamped in milliseconds before the write, so an update without backup still carries the
        // new time.
        todo.updatetime = System.currentTimeMillis();
        return super.update(todo, shouldBackup);
    }

    public void deleteAll() {
        clear();
    }

    /**
     * Replaces the whole store with copies of todos, then posts the list on the default EventBus.
     */
    public void save(List<Todo> todos, boolean shouldBackup) {
        clear(shouldBackup);
        for (Todo todo : todos) {
            add(copyTodo(todo), shouldBackup);
        }
        // Posts the list as it was passed in, not the copies that were stored.
        EventBus.getDefault().post(todos);
    }
}
