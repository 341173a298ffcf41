/*
 * Seeds the default menu entries and their layout records, and later keeps the names of those
 * defaults in step with the app language. initMenus builds a global bundle, one regional bundle
 * chosen by AppSettings.isChinese() and a further fixed bundle, then replaces every stored menu
 * and record with them, sets a done flag in SimplePrefs and posts the list on the EventBus.
 * saveMenuKeys stores each default's current localized name under its key, and
 * refreshLocalizedNames compares saved entries against those stored names to decide which still
 * carry a default name and may be renamed.
 */
package menu.seed;

import com.renvivik.mobile.R;
import com.renvivik.mobile.db.menu.loacl.mode.MenuData;
import com.renvivik.mobile.db.menu.loacl.mode.MenuDataRecord;
import com.renvivik.mobile.widget.broswer.custom.IconType;

import java.util.ArrayList;
import java.util.List;

import app.image.ResourceUtils;
import app.menu.MenuDataManager;
import app.menu.MenuDataRecordManager;
import storage.prefs.SimplePrefs;
import hash.HashUtils;
import settings.AppSettings;

import org.greenrobot.eventbus.EventBus;

public class MenuInitializer {
    private static MenuInitializer instance = null;//保存唯一的一个实例

    /**
     * Each key is used twice: as the uuid of its menu entry (and so, through createMenuData, part
     * of its id) and as the SimplePrefs key under which saveMenuKeys stores that entry's last
     * localized name.
     */
    private static String tianMaoKey = "be0ab26cf4dc6239c98791f7b18b633a";
    private static String jdKey = "6dcbbe4e9dc6ef2fd68da7d8befd117c";
    private static String xieChengKey = "afe7a96e6db449e6199df118756d5672";
    private static String iTaobaoKey = "c4ba1648d4014bad7fdea130cd421589";
    private static String exfansKey = "6474696c6646280df5c4faa9b7fcae39";
    /**
     * Used only as a prefs key: folder records are found by name in refreshLocalizedNames, never
     * by this value.
     */
    private static String folderKey = "MENU_ICON_INIT_FOLDER_KEY";//"文件夹"
    private static String todoKey = "c09f31db43d7faca5bf659fadad3967c";
    private static String noteKey = "ea5ac5d9e9e08c1d57ad413e9e38d376";

    /**
     * refreshLocalizedNames looks up saved entries by uuid and these exact targets, so changing a
     * target here stops existing entries from being matched and renamed.
     */
    private String tianMaoUrl = "https://s.click.taobao.com/t?e=m%3D2%26s%3DV5ucSP%2F1kT4cQipKwQzePCperVdZeJviK7Vc7tFgwiFRAdhuF14FMRBynALhehQ4RitN3%2FurF3xNWm%2FATOfjswMAKinyMfntv%2FFgqkVH8133BMlVy3qlGE2srC8Mk09eQgZss1jm63jcHtRpEUy6RPalRWTdFmFpJPwiig1bxLMnyi1UQ%2F17I10hO9fBPG8oXH%2BQH9e66Y4%3D";
    private String jdUrl = "https://www.startpage.example/jd.pro.html";
    private String xieChengUrl = "http://www.ctrip.com/?allianceid=YOUR_ALLIANCE_ID&sid=YOUR_SID";
    private String iTaobaoUrl = "https://ai.taobao.com/?pid=YOUR_PID";
    private String exfansUrl = "https://extfans.com";
    private String todosUrl = "infinity://todos";
    private String notesUrl = "infinity://notes";
    /**
     * Base for the browser entry: its uuid is the hash of this base alone, while its target adds
     * zh/ or en/ by language.
     */
    private String browserUrl = "https://www.slothsurf.example/app/";

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static MenuInitializer getInstance() {
        if (instance == null)
            instance = new MenuInitializer();
        return instance;
    }

    private MenuBundle buildGlobalMenus() {
        List<MenuData> menus = new ArrayList<>();
        List<MenuDataRecord> records = new ArrayList<>();

        MenuData todoMenu = createMenuData(ResourceUtils.getString(R.string.todo_title), todoKey, "https://icons.startpage.example/user-share-icon/6e49210c084629259f22609980c48ecf.png", todosUrl);
        MenuData noteMenu = createMenuData(ResourceUtils.getString(R.string.note), noteKey, "https://icons.startpage.example/user-share-icon/006b88c07a2e87d5a61f3c969a70575c.png", notesUrl);
        // Uses a fixed uuid and a fixed name rather than a key field, so refreshLocalizedNames
        // never touches this entry.
        MenuData homeMenu = createMenuData("Homepage", "9b80067874cfaa10ae5b4317f116be4d", "https://icons.startpage.example//icon27a3d88107793b12aa3945925a64b1cc", "https://www.homepage.example/");

        MenuData browserMenu = createMenuData("Sloth Surf", HashUtils.hash(browserUrl), "https://www.slothsurf.example/app/logo/sloth.png", browserUrl + (AppSettings.getInstance().isChinese() ? "zh/" : "en/"));

        menus.add(todoMenu);
        menus.add(noteMenu);
        menus.add(homeMenu);
        menus.add(browserMenu);

        // Passing the menu's id makes the record id equal the menu id; a null ids list marks a
        // single entry rather than a folder.
        MenuDataRecord todoRecord = createMenuRecord(todoMenu.name, todoMenu.id, null);
        MenuDataRecord noteRecord = createMenuRecord(noteMenu.name, noteMenu.id, null);

        List<String> dirIds = new ArrayList<>();
        dirIds.add(homeMenu.id);
        dirIds.add(browserMenu.id);

        // The folder record has a fixed id not tied to any menu; its name is the same localized
        // string saveMenuKeys stores under folderKey, which is what lets refreshLocalizedNames
        // rename it later.
        MenuDataRecord notesRecord = createMenuRecord(ResourceUtils.getString(R.string.folder), "folder-8001eiapfpq4dvihgz9dbn5dpmtpzu", dirIds);

        records.add(todoRecord);
        records.add(noteRecord);
        records.add(notesRecord);

        return new MenuBundle(menus, records);
    }

    /**
     * Builds the bundle added after the regional one in every language: three single entries whose
     * records follow the same order as the menus.
     */
    private MenuBundle buildExfansMenus() {
        List<MenuData> menus = new ArrayList<>();
        List<MenuDataRecord> records = new ArrayList<>();
        MenuData exfansMenu = createMenuData(ResourceUtils.getString(R.string.exfans), exfansKey, "https://icons.startpage.example/icon/6474696c6646280df5c4faa9b7fcae39.png", exfansUrl);
        MenuData gamesMenu = createMenuData("Arcade Hub", "5001b4d70b1c62f14859b51a6e8abd6f", "https://icons.startpage.example/icon/5001b4d70b1c62f14859b51a6e8abd6f.png", "https://games.startpage.example/");

        MenuData youkuMenu = createMenuData("优酷", "3cf6f8dca510993d901efdaa41043261", "https://icons.startpage.example/user-share-icon/50eba406967b6980e8f90d2431406ca8.png", "http://www.youku.com");

        // 优酷
        menus.add(youkuMenu);


        menus.add(exfansMenu);
        menus.add(gamesMenu);

        MenuDataRecord youkuRecord = createMenuRecord(youkuMenu.name, youkuMenu.id, null);
        MenuDataRecord exfansRecord = createMenuRecord(exfansMenu.name, exfansMenu.id, null);
        MenuDataRecord gamesRecord = createMenuRecord(gamesMenu.name, gamesMenu.id, null);
        records.add(youkuRecord);
        records.add(exfansRecord);
        records.add(gamesRecord);

        return new MenuBundle(menus, records);
    }

    /**
     * Regional bundle used when isChinese() is false: four single entries with fixed names, none
     * of which refreshLocalizedNames renames.
     */
    private MenuBundle buildAmazonMenus() {
        List<MenuData> menus = new ArrayList<>();
        List<MenuDataRecord> records = new ArrayList<>();

        MenuData amazonMenu = createMenuData("Amazon", "4299970b2e054e9a39450e6f854a684c", "https://icons.startpage.example/user-share-icon/e67eed044bf08fbcac16a0527fcc165a.png", "https://i.startpage.example/amazon/");
        MenuData ebayMenu = createMenuData("eBay", "912ed4e109a1cde4b956fa8a1670fae2", "https://icons.startpage.example/user-share-icon/ebay.png", "https://www.ebay.com?mkcid=1&mkrid=711-53200-19255-0&siteid=0&campid=YOUR_CAMPAIGN_ID&customid=YOUR_CUSTOM_ID&toolid=10001&mkevt=1");
        MenuData booingMenu = createMenuData("Booking", "080772d54828d47e7f8ce223c66f36df", "https://icons.startpage.example/user-share-icon/83e58c13ed40dc8393297d43d2639cce.png", "https://www.booking.com/index.html?aid=YOUR_AFFILIATE_ID");
        MenuData twitterMenu = createMenuData("Twitter", "66117abb3659ad746baadc8c1e0b28df", "https://icons.startpage.example/user-share-icon/0c7e5d8b40c38cde576595b23546cc91.png", "https://twitter.com");

        menus.add(amazonMenu);
        menus.add(ebayMenu);
        menus.add(booingMenu);
        menus.add(twitterMenu);

        MenuDataRecord amazonRecord = createMenuRecord(amazonMenu.name, amazonMenu.id, null);
        MenuDataRecord ebayRecord = createMenuRecord(ebayMenu.name, ebayMenu.id, null);
        MenuDataRecord booingRecord = createMenuRecord(booingMenu.name, booingMenu.id, null);
        MenuDataRecord twitterRecord = createMenuRecord(twitterMenu.name, twitterMenu.id, null);

        records.add(amazonRecord);
        records.add(ebayRecord);
        records.add(booingRecord);
        records.add(twitterRecord);

        return new MenuBundle(menus, records);
    }

    /**
     * Regional bundle used when isChinese() is true; names come from string resources and uuids
     * from the shared key fields, so refreshLocalizedNames can rename these later.
     */
    private MenuBundle buildChineseMenus() {
        List<MenuData> menus = new ArrayList<>();
        List<MenuDataRecord> records = new ArrayList<>();

        MenuData tianMaoMenu = createMenuData(ResourceUtils.getString(R.string.tianMao), tianMaoKey, "https://icons.startpage.example/user-share-icon/2f301c86bb2d0efeec3d49930147157f.png", tianMaoUrl);
        MenuData jdMenu = createMenuData(ResourceUtils.getString(R.string.jd_shopping), jdKey, "https://icons.startpage.example/user-share-icon/cee009549b352def723ba09d6da4b742.png", jdUrl);
        MenuData xieChengMenu = createMenuData(ResourceUtils.getString(R.string.xie_cheng), xieChengKey, "https://icons.startpage.example/user-share-icon/f6ec2e6ee20fe198f81cf620413bc35b.png", xieChengUrl);
        MenuData iTaobaoMenu = createMenuData(ResourceUtils.getString(R.string.i_taobao), iTaobaoKey, "https://icons.startpage.example/user-share-icon/346647fb95fbac4d303c93fa0a4936d3.png", iTaobaoUrl);

        menus.add(tianMaoMenu);
        menus.add(jdMenu);
        menus.add(xieChengMenu);
        menus.add(iTaobaoMenu);

        MenuDataRecord tianMaoRecord = createMenuRecord(tianMaoMenu.name, tianMaoMenu.id, null);
        MenuDataRecord jdRecord = createMenuRecord(jdMenu.name, jdMenu.id, null);
        MenuDataRecord xieChengRecord = createMenuRecord(xieChengMenu.name, xieChengMenu.id, null);
        MenuDataRecord iTaobaoRecord = createMenuRecord(iTaobaoMenu.name, iTaobaoMenu.id, null);

        records.add(tianMaoRecord);
        records.add(jdRecord);
        records.add(xieChengRecord);
        records.add(iTaobaoRecord);

        return new MenuBundle(menus, records);
    }

    private void saveMenuKeys() {
        SimplePrefs.getInstance().putString(tianMaoKey, ResourceUtils.getString(R.string.tianMao));
        SimplePrefs.getInstance().putString(jdKey, ResourceUtils.getString(R.string.jd_shopping));
        SimplePrefs.getInstance().putString(xieChengKey, ResourceUtils.getString(R.string.xie_cheng));
        SimplePrefs.getInstance().putString(iTaobaoKey, ResourceUtils.getString(R.string.i_taobao));
        SimplePrefs.getInstance().putString(exfansKey, ResourceUtils.getString(R.string.exfans));
        SimplePrefs.getInstance().putString(folderKey, ResourceUtils.getString(R.string.folder));
        SimplePrefs.getInstance().putString(todoKey, ResourceUtils.getString(R.string.todo_title));
        SimplePrefs.getInstance().putString(noteKey, ResourceUtils.getString(R.string.note));
    }

    /**
     * For each keyed default, loads saved menus matching both uuid and target and renames only
     * those whose name still equals the name stored at the last save, leaving names the user
     * changed alone. The browser entry is retargeted instead, and folders are renamed by name.
     */
    public void refreshLocalizedNames() {
        List<MenuData> tmallMenus = MenuDataManager.getInstance().listByUuidAndTarget(tianMaoKey, tianMaoUrl);
        String tmallOldName = SimplePrefs.getInstance().getString(tianMaoKey, "");
        for (MenuData menu : tmallMenus) {
            if (menu.name != null && menu.name.equals(tmallOldName)) {
                menu.name = ResourceUtils.getString(R.string.tianMao);
                MenuDataManager.getInstance().update(menu);
            }
        }

        // Looks for browser entries under the zh/ target first and tries en/ only when none exist,
        // so if both variants are present only the zh/ ones are handled in this pass.
        List<MenuData> browserMenus = MenuDataManager.getInstance().listByUuidAndTarget(HashUtils.hash(browserUrl), browserUrl + "zh/");

        if (browserMenus.size() <= 0) {
            browserMenus = MenuDataManager.getInstance().listByUuidAndTarget(HashUtils.hash(browserUrl), browserUrl + "en/");
        }

        for (MenuData menu : browserMenus) {
            String realMenuUrl = browserUrl + (AppSettings.getInstance().isChinese() ? "zh/" : "en/");
            // Entries with a null target are skipped, and an update is written only when the
            // target differs from the one for the current language.
            if (menu.target != null && !menu.target.equals(realMenuUrl)) {
                menu.target = realMenuUrl;
                MenuDataManager.getInstance().update(menu);
            }
        }

        List<MenuData> jdMenus = MenuDataManager.getInstance().listByUuidAndTarget(jdKey, jdUrl);
        String jdOldName = SimplePrefs.getInstance().getString(jdKey, "");
        for (MenuData menu : jdMenus) {
            if (menu.name != null && menu.name.equals(jdOldName)) {
                menu.name = ResourceUtils.getString(R.string.jd_shopping);
                MenuDataManager.getInstance().update(menu);
            }
        }

        List<MenuData> xieChengMenus = MenuDataManager.getInstance().listByUuidAndTarget(xieChengKey, xieChengUrl);
        String ctripOldName = SimplePrefs.getInstance().getString(xieChengKey, "");
        for (MenuData menu : xieChengMenus) {
            if (menu.name != null && menu.name.equals(ctripOldName)) {
                menu.name = ResourceUtils.getString(R.string.xie_cheng);
                MenuDataManager.getInstance().update(menu);
            }
        }

        List<MenuData> iTaobaoMenus = MenuDataManager.getInstance().listByUuidAndTarget(iTaobaoKey, iTaobaoUrl);
        String itaoOldName = SimplePrefs.getInstance().getString(iTaobaoKey, "");
        for (MenuData menu : iTaobaoMenus) {
            if (menu.name != null && menu.name.equals(itaoOldName)) {
                menu.name = ResourceUtils.getString(R.string.i_taobao);
                MenuDataManager.getInstance().update(menu);
            }
        }

        List<MenuData> exfansMenus = MenuDataManager.getInstance().listByUuidAndTarget(exfansKey, exfansUrl);
        String exfansOldName = SimplePrefs.getInstance().getString(exfansKey, "");
        for (MenuData menu : exfansMenus) {
            if (menu.name != null && menu.name.equals(exfansOldName)) {
                menu.name = ResourceUtils.getString(R.string.exfans);
                MenuDataManager.getInstance().update(menu);
            }
        }

        List<MenuData> todoMenus = MenuDataManager.getInstance().listByUuidAndTarget(todoKey, todosUrl);
        String todoOldName = SimplePrefs.getInstance().getString(todoKey, "");
        for (MenuData menu : todoMenus) {
            if (menu.name != null && menu.name.equals(todoOldName)) {
                menu.name = ResourceUtils.getString(R.string.todo_title);
                MenuDataManager.getInstance().update(menu);
            }
        }

        List<MenuData> noteMenus = MenuDataManager.getInstance().listByUuidAndTarget(noteKey, notesUrl);
        String noteOldName = SimplePrefs.getInstance().getString(noteKey, "");
        for (MenuData menu : noteMenus) {
            if (menu.name != null && menu.name.equals(noteOldName)) {
                menu.name = ResourceUtils.getString(R.string.note);
                MenuDataManager.getInstance().update(menu);
            }
        }

        // The folder record has no key to search by, so every directory whose name equals the
        // stored folder name is renamed, including any other folder that happens to share that
        // name.
        List<MenuDataRecord> dirs = MenuDataRecordManager.getInstance().listDirs();
        String folderOldName = SimplePrefs.getInstance().getString(folderKey, "");
        for (MenuDataRecord dir : dirs) {
            if (dir.name != null && dir.name.equals(folderOldName)) {
                dir.name = ResourceUtils.getString(R.string.folder);
                MenuDataRecordManager.getInstance().update(dir);
            }
        }


        // Saving after the renames keeps the stored names equal to those now in the database,
        // ready for the next language change.
        saveMenuKeys();

        // A single notification is scheduled after all updates, not one per changed entry.
        MenuDataRecordManager.getInstance().scheduleNotify();
    }

    /**
     * Every entry built here is a web entry with an image background, and its id is derived from
     * the uuid: uuid "abc" gives id "siteId-abc".
     */
    public MenuData createMenuData(String name, String uuid, String bgImgUrl, String url) {
        MenuData menu = new MenuData();
        menu.name = name;
        menu.uuid = uuid;
        menu.bgType = IconType.image.type;
        menu.bgImage = bgImgUrl;
        menu.type = "web";
        menu.target = url;
        menu.id = "siteId-" + uuid;
        return menu;
    }

    /**
     * updateTime starts at 0; ids is null for a single entry and holds the member menu ids for a
     * folder.
     */
    public MenuDataRecord createMenuRecord(String name, String menuId, List<String> ids) {
        MenuDataRecord record = new MenuDataRecord();
        record.ids = ids;
        record.name = name;
        record.id = menuId;
        record.updateTime = 0L;
        return record;
    }

    /**
     * Seeds only when the MENU_ICON_INIT_KEY flag is missing or false; initMenus sets it once
     * seeding has finished.
     */
    public void initMenusIfNeeded() {
        boolean done = SimplePrefs.getInstance().getBoolean("MENU_ICON_INIT_KEY", false);
        initMenus(!done);
    }

    /**
     * With force false nothing happens; with force true all stored menus and records are replaced
     * regardless of the flag.
     */
    public void initMenus(boolean force) {
        if (!force) return;

        // Stored first so the names saved under each key match the names about to be written.
        saveMenuKeys();

        List<MenuData> menus = new ArrayList<>();
        List<MenuDataRecord> records = new ArrayList<>();

        MenuBundle global = buildGlobalMenus();
        menus.addAll(global.menus);
        records.addAll(global.records);

        // The lists are joined global first, then regional, then the fixed bundle, and that order
        // is what the replace calls receive.
        MenuBundle areaMenus = AppSettings.getInstance().isChinese() ? buildChineseMenus() : buildAmazonMenus();
        menus.addAll(areaMenus.menus);
        records.addAll(areaMenus.records);

        MenuBundle exfans = buildExfansMenus();
        menus.addAll(exfans.menus);
        records.addAll(exfans.records);

        MenuDataManager.getInstance().replaceAll(menus);
        MenuDataRecordManager.getInstance().replaceAll3(records, true);

        // Set only after both replacements return, so an exception earlier leaves the flag unset
        // and initMenusIfNeeded will seed again next time.
        SimplePrefs.getInstance().putBoolean("MENU_ICON_INIT_KEY", true);
        // Posts the combined menu list itself as the event object on the default EventBus.
        EventBus.getDefault().post(menus);
    }
}
