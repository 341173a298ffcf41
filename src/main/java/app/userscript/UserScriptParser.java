/*
 * Turns userscript source text into a ScriptMode record by reading its metadata header line by
 * line. The source URL supplies a default name, namespace and download/update URLs, and header
 * keys override them. @require and @resource entries are fetched through ResponseReader during
 * parsing, so a failed fetch or a malformed resource line makes the whole parse return null. A
 * header that is opened but never closed also gives null. The full text is kept as the script
 * content.
 */
package app.userscript;

import com.renvivik.mobile.db.script.mode.ScriptMode;
import com.renvivik.mobile.db.script.mode.ScriptResource;

import script.ScriptRequire;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserScriptParser {

    public static final String RUN_AT_START = "document-start";
    public static final String RUN_AT_END = "document-end";

    /**
     * Returns null when ResponseReader gives no text, and parseMetadata treats that as fatal.
     */
    public static ScriptRequire createRequire(String url) {
        String contents = ResponseReader.readString(url);
        if (contents == null) {
            return null;
        } else {
            return new ScriptRequire(url, contents);
        }
    }

    /**
     * Same contract as createRequire, but for binary resource data, with the declared name kept
     * next to the URL.
     */
    public static ScriptResource createResource(String name, String url) {
        byte[] contents = ResponseReader.readBytes(url);
        if (contents == null) {
            return null;
        } else {
            return new ScriptResource(name, url, contents);
        }
    }

    private static Matcher matchMetaLine(String line) {
        // "// @key value" in a "// ==UserScript==" header; the value may be absent ("// @unwrap")
        Pattern metaPattern = Pattern.compile("^//\\s*@(\\S+)(?:\\s+(.*))?$");
        // "@key value" or " * @key value" in a "/* ... */" header
        Pattern idPattern = Pattern.compile("^\\*?\\s*@(\\S+)(?:\\s+(.*))?$");
        Matcher metaMatcher = metaPattern.matcher(line);
        Matcher idMatcher = idPattern.matcher(line);

        if (metaMatcher.matches()) {
            return metaMatcher;
        } else if (idMatcher.matches()) {
            return idMatcher;
        }

        return null;
    }

    private static boolean isMetaKey(String key, String name) {
        return key.equals(name) || key.equals(name + ":");
    }

    public static ScriptMode parseMetadata(String text, String url) {
        // Set a default name, namespace and download/update URLs based on the source URL
        String defaultNamespace = null;
        String defaultName = null;
        String downloadURL = null;
        String updateURL = null;

        if (url != null) {
            // lastSlash is the index after the final slash, so 0 means there is no slash and
            // url.length() means the URL ends in one; in both cases the default name stays null.
            // For a last segment "x.user.js" the name is "x". The namespace is the host text
            // between "://" and the next slash.
            int lastSlash = url.lastIndexOf("/") + 1;
            if (lastSlash != 0 && lastSlash != url.length()) {
                defaultName = url.substring(lastSlash).replace(".user.js", "");
            }

            int schemeSep = url.indexOf("://");
            if (schemeSep != -1) {
                int domainEnd = url.indexOf("/", schemeSep + 3);
                if (domainEnd != -1) {
                    defaultNamespace = url.substring(schemeSep + 3, domainEnd);
                }
            }

            downloadURL = url;
            updateURL = url;
        }

        String name = defaultName;
        String namespace = defaultNamespace;
        String description = null;
        String installURL = null;
        String icon = null;
        String runAt = null;
        String version = null;

        Set<ScriptRequire> requires = new HashSet<ScriptRequire>();
        Set<ScriptResource> resources = new HashSet<ScriptResource>();
        Set<String> excludes = new HashSet<String>();
        Set<String> includes = new HashSet<String>();
        Set<String> matches = new HashSet<String>();

        // Set when the script declares the unwrap directive
        boolean unwrap = false;

        boolean hasDeclaration = false;
        boolean hasEnding = false;

        // Parse meta header
        Scanner reader = new Scanner(text);
        // State 0 looks for the header start and state 1 reads metadata lines. The second check is
        // a separate if, so the opening line is also examined in state 1, though it never matches
        // a key.
        int state = 0;

        while (reader.hasNextLine()) {
            String line = reader.nextLine();

            if (state == 0) {
                // Look for start of UserScript
                boolean hasHeaderMarker = text.contains("// ==UserScript==");
                boolean hasCommentStart = text.contains("/*");

                // These tests look at the whole text, not the current line. When neither marker
                // appears anywhere, the script counts as headerless: every line from here on is
                // read as metadata, and hasEnding is already true, so the result is not rejected.
                hasDeclaration = hasHeaderMarker || hasCommentStart;

                if (!hasDeclaration) {
                    // No header at all: this line and the following ones are metadata lines
                    hasEnding = true;
                    state = 1;
                }

                if (line.startsWith("// ==UserScript==") || line.trim().startsWith("/*")) {
                    state = 1;
                }
            }
            if (state == 1) {
                // Look for end of UserScript or a metadata line
                if (line.startsWith("// ==/UserScript==") || line.trim().startsWith("*/")) {
                    hasEnding = true;
                    break;
                }

                Matcher matcher = matchMetaLine(line.trim());

                if (matcher != null) {
                    String key = matcher.group(1);
                    String value = matcher.group(2);
                    // An empty value counts as absent, so such keys are skipped, except unwrap,
                    // which is set by the key alone.
                    if (value != null && value.equals("")) {
                        value = null;
                    }
                    if (value != null) {
                        if (isMetaKey(key, "name")) {
                            name = value;
                        } else if (isMetaKey(key, "namespace")) {
                            namespace = value;
                        } else if (isMetaKey(key, "description")) {
                            description = value;
                        } else if (isMetaKey(key, "downloadURL")) {
                            downloadURL = value;
                        } else if (isMetaKey(key, "updateURL")) {
                            updateURL = value;
                        } else if (isMetaKey(key, "installURL")) {
                            installURL = value;
                        } else if (isMetaKey(key, "icon")) {
                            icon = ResponseReader.resolveUrl(value, url);
                        } else if (isMetaKey(key, "run-at")) {
                            // Any other run-at value is ignored and runAt stays null.
                            if (value.equals(RUN_AT_START) || value.equals(RUN_AT_END)) {
                                runAt = value;
                            }
                        } else if (isMetaKey(key, "version")) {
                            version = value;
                        } else if (isMetaKey(key, "require")) {
                            // Relative paths are resolved against the source URL before fetching,
                            // and the same is done for resources.
                            ScriptRequire req = createRequire(ResponseReader.resolveUrl(value, url));
                            if (req == null) {
                                return null;
                            }
                            requires.add(req);
                        } else if (isMetaKey(key, "resource")) {
                            // "@resource name url"
                            Pattern resPattern = Pattern.compile("^(\\S+)\\s+(.+)$");
                            // A value with only one token fails the name-then-URL pattern, and the
                            // whole parse returns null.
                            Matcher resMatcher = resPattern.matcher(value);
                            if (!resMatcher.matches()) {
                                return null;
                            }
                            String resName = resMatcher.group(1);
                            String resURL = ResponseReader.resolveUrl(resMatcher.group(2), url);
                            ScriptResource res = createResource(resName, resURL);
                            if (res == null) {
                                return null;
                            }

                            resources.add(res);
                        } else if (isMetaKey(key, "exclude")) {
                            // The sets drop duplicate patterns, but they also lose declaration
                            // order.
                            excludes.add(value);
                        } else if (isMetaKey(key, "include")) {
                            includes.add(value);
                        } else if (isMetaKey(key, "match")) {
                            matches.add(value);
                        }
                    }

                    // Matched exactly, without the colon variant and whatever the value.
                    if (key.equals("unwrap")) {
                        unwrap = true;
                    }
                }
            }
        }

        if (!hasEnding) {
            return null;
        }

        // With neither a header namespace nor a host taken from the URL, the namespace falls back
        // to the name.
        if (namespace == null) {
            namespace = name;
        }

        ScriptRequire[] requiresArr = null;
        ScriptResource[] resourcesArr = null;
        String[] excludesArr = null;
        String[] includesArr = null;
        String[] matchesArr = null;

        // Empty collections are not converted, so the matching ScriptMode lists keep the values
        // they had after construction; non-empty ones become fixed-size lists through
        // Arrays.asList.
        if (requires.size() > 0) {
            requiresArr = requires.toArray(new ScriptRequire[requires.size()]);
        }

        if (resources.size() > 0) {
            resourcesArr = resources.toArray(new ScriptResource[resources.size()]);
        }

        if (excludes.size() > 0) {
            excludesArr = excludes.toArray(new String[excludes.size()]);
        }

        if (includes.size() > 0) {
            includesArr = includes.toArray(new String[includes.size()]);
        }

        if (matches.size() > 0) {
            matchesArr = matches.toArray(new String[matches.size()]);
        }

        ScriptMode script = new ScriptMode();
        script.name = name;
        script.namespace = namespace;
        if (excludesArr != null) {
            script.exclude = Arrays.asList(excludesArr);
        }
        if (includesArr != null) {
            script.include = Arrays.asList(includesArr);
        }
        if (matchesArr != null) {
            script.match = Arrays.asList(matchesArr);
        }
        script.description = description;
        script.downloadurl = downloadURL;
        script.updateurl = updateURL;
        script.installurl = installURL;
        script.icon = icon;
        script.runAt = runAt;
        script.unwrap = unwrap;
        script.version = version;
        if (requiresArr != null) {
            script.requires = Arrays.asList(requiresArr);
        }
        if (resourcesArr != null) {
            script.resources = Arrays.asList(resourcesArr);
        }
        script.content = text;

        return script;
    }
}
