/*
 * Checks that UserScriptParser.parseMetadata reads a userscript header into a ScriptMode. It also
 * checks that ScriptModeManager, once the mode is added, returns the script only for URLs its
 * match and exclude rules allow. A second case parses a script without header markers and tests
 * its regex include rule.
 */
package app.userscript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvivik.mobile.db.script.mode.ScriptMode;

import app.converter2.FreshDatabase;
import app.script.ScriptModeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A .user.js header is parsed, the script installed, and found for the pages it matches only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserScriptParserTest {

    @Before
    public void openDatabase() throws Exception {
        // Each test starts on a fresh database, so the one installed script is the only one
        // findByUrl can return.
        FreshDatabase.open();
    }

    @Test
    public void parsesInstallsAndMatches() {
        // The header has a @match with a subdomain wildcard, an @exclude for a path under it, and
        // a blank line before the closing marker.
        String text = "// ==UserScript==\n"
                + "// @name         Dark pages\n"
                + "// @namespace    https://scripts.test\n"
                + "// @version      1.2\n"
                + "// @match        https://*.example.test/*\n"
                + "// @exclude      https://www.example.test/private/*\n"
                + "// @run-at       document-end\n"
                + "\n"
                + "// ==/UserScript==\n"
                + "document.body.style.background = 'black';\n";
        ScriptMode mode = UserScriptParser.parseMetadata(text, "https://scripts.test/dark.user.js");
        assertEquals("Dark pages", mode.name);
        assertEquals("https://scripts.test", mode.namespace);
        assertEquals("1.2", mode.version);
        // The document-end value maps to the RUN_AT_END constant.
        assertEquals(UserScriptParser.RUN_AT_END, mode.runAt);
        assertEquals("https://*.example.test/*", mode.match.get(0));

        ScriptModeManager.getInstance().add(mode);
        assertEquals(1, ScriptModeManager.getInstance().findByUrl("https://www.example.test/news", true).size());
        assertTrue(ScriptModeManager.getInstance().findByUrl("https://www.example.test/private/x", true).isEmpty());
        assertTrue(ScriptModeManager.getInstance().findByUrl("https://other.test/", true).isEmpty());
    }

    @Test
    public void headerlessScriptKeepsItsFirstLineAndRegexClassesKeepTheirCase() {
        // The script has no ==UserScript== markers, so its first line is read as header; the
        // include is a regex between slashes, where \D means any non-digit.
        String text = "// @name Plain\n"
                + "// @include /example\\.test\\/\\D+$/\n";
        ScriptMode mode = UserScriptParser.parseMetadata(text, "https://scripts.test/plain.user.js");
        assertEquals("Plain", mode.name);
        // The upper-case host still matches, yet /123 fails because \D+ needs non-digits through
        // to the end; if the pattern were lower-cased, \D would become \d and both results would
        // flip.
        assertTrue(mode.testUrl("https://EXAMPLE.test/news"));
        assertFalse(mode.testUrl("https://example.test/123"));
    }
}
