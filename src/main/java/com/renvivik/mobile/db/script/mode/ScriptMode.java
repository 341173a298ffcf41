/*
 * Holds an installed user script's metadata, its url patterns, its required files and resources,
 * and its on/off state and list order. testUrl decides whether the script applies to a page. It
 * checks the exclude patterns first, then the include and match patterns, and each check goes
 * through matchesAny, which hands every pattern to UrlPatternMatcher. The lists may be null, and
 * the matching code treats a null list as one with no patterns. Apart from testUrl the class only
 * stores values through public fields and getters and setters.
 */
package com.renvivik.mobile.db.script.mode;

import java.util.List;
import app.userscript.UrlPatternMatcher;
import script.ScriptRequire;

import app.model.list.OperationResult;

/**
 * An installed user script: its metadata block, the url patterns it runs on and the path of the
 * file holding its text (content is emptied once the file is written).
 */
public class ScriptMode extends OperationResult {
    /**
     * Boxed so it can be null.
     */
    public Long _id;
    public String name;
    public String namespace;
    public String description;
    public String version;
    public String icon;
    public String downloadurl;
    public String updateurl;
    public String installurl;
    public String runAt;
    public boolean unwrap;
    /**
     * exclude, include and match may be null or hold null entries; testUrl and matchesAny handle
     * both without throwing.
     */
    public List<String> exclude;
    public List<String> include;
    public List<String> match;
    public List<ScriptRequire> requires;
    /**
     * Each ScriptResource carries its bytes, so this list can hold the whole contents of every
     * declared resource.
     */
    public List<ScriptResource> resources;
    public String content;
    public String local;
    /** Whether the script runs; a new script is on. */
    public boolean isOpen = true;
    /** Order of the script in the list; -1 when it has none. */
    public Long viaId = -1L;

    /**
     * This constructor keeps the field defaults: isOpen true, viaId -1, and every list null.
     */
    public ScriptMode() {
    }

    /**
     * Here isOpen and viaId take the passed values, so the defaults do not apply: passing null for
     * viaId leaves it null, not -1.
     */
    public ScriptMode(Long _id, String name, String namespace, String description, String version, String icon, String downloadurl, String updateurl, String installurl, String runAt, boolean unwrap, List<String> exclude, List<String> include, List<String> match, List<ScriptRequire> requires, List<ScriptResource> resources, String content, String local, boolean isOpen, Long viaId) {
        this._id = _id;
        this.name = name;
        this.namespace = namespace;
        this.description = description;
        this.version = version;
        this.icon = icon;
        this.downloadurl = downloadurl;
        this.updateurl = updateurl;
        this.installurl = installurl;
        this.runAt = runAt;
        this.unwrap = unwrap;
        this.exclude = exclude;
        this.include = include;
        this.match = match;
        this.requires = requires;
        this.resources = resources;
        this.content = content;
        this.local = local;
        this.isOpen = isOpen;
        this.viaId = viaId;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getUpdateurl() {
        return updateurl;
    }

    public void setUpdateurl(String updateurl) {
        this.updateurl = updateurl;
    }

    public String getInstallurl() {
        return installurl;
    }

    public void setInstallurl(String installurl) {
        this.installurl = installurl;
    }

    public String getRunAt() {
        return runAt;
    }

    public void setRunAt(String runAt) {
        this.runAt = runAt;
    }

    public boolean getUnwrap() {
        return unwrap;
    }

    public void setUnwrap(boolean unwrap) {
        this.unwrap = unwrap;
    }

    public List<String> getExclude() {
        return exclude;
    }

    public void setExclude(List<String> exclude) {
        this.exclude = exclude;
    }

    public List<String> getInclude() {
        return include;
    }

    public void setInclude(List<String> include) {
        this.include = include;
    }

    public List<String> getMatch() {
        return match;
    }

    public void setMatch(List<String> match) {
        this.match = match;
    }

    public List<ScriptRequire> getRequires() {
        return requires;
    }

    public void setRequires(List<ScriptRequire> requires) {
        this.requires = requires;
    }

    public List<ScriptResource> getResources() {
        return resources;
    }

    public void setResources(List<ScriptResource> resources) {
        this.resources = resources;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public Long getViaId() {
        return viaId;
    }

    public void setViaId(Long viaId) {
        this.viaId = viaId;
    }

    /**
     * Whether the script runs on url: it must match an @include or @match pattern (none means
     * every page) and no @exclude pattern.
     */
    public boolean testUrl(String url) {
        // A null url never runs a script.
        if (url == null) {
            return false;
        }
        // Exclusion is checked first and wins even when the url also matches an include or match
        // pattern.
        if (matchesAny(exclude, url)) {
            return false;
        }
        // An empty list counts as no patterns. For example, with include empty and match holding
        // one pattern, hasIncludes is true and the url must match that pattern.
        boolean hasIncludes = (include != null && !include.isEmpty()) || (match != null && !match.isEmpty());
        // When neither list has a pattern, the first operand is true and the script runs on every
        // url not excluded.
        return !hasIncludes || matchesAny(include, url) || matchesAny(match, url);
    }

    /**
     * A pattern written as /regex/ is a regular expression; any other is a glob where * matches
     * any run of characters (UrlPatternMatcher, case-insensitive).
     */
    private static boolean matchesAny(List<String> patterns, String url) {
        // A null list matches nothing, so a null exclude excludes no url.
        if (patterns == null) {
            return false;
        }
        for (String pattern : patterns) {
            // Null patterns are skipped, and the loop stops at the first pattern that matches.
            if (pattern != null && UrlPatternMatcher.matchesUrl(pattern, url)) {
                return true;
            }
        }
        return false;
    }

}
