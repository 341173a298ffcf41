/**
 * The note editor's page script. RichEditor.java calls these RE.* functions by name through
 * "javascript:RE.xxx(...)" and hears back through three URL schemes it intercepts:
 * re-callback:// (the HTML after each change), re-state:// (the formatting at the caret) and
 * re-link-clicked:// (a tapped link).
 */
var RE = {};

RE.editor = document.getElementById('editor');
RE.currentSelection = null;

/** Reports the current HTML to Java. */
RE.callback = function() {
    window.location.href = 're-callback://' + encodeURIComponent(RE.getHtml());
};

/** Reports the formatting at the caret, e.g. "re-state://bold,italic". */
RE.enabledEditingItems = function() {
    var items = [];
    var commands = ['bold', 'italic', 'underline', 'strikeThrough', 'subscript', 'superscript',
        'insertOrderedList', 'insertUnorderedList', 'justifyCenter', 'justifyLeft', 'justifyRight'];
    for (var i = 0; i < commands.length; i++) {
        if (document.queryCommandState(commands[i])) items.push(commands[i]);
    }
    var block = document.queryCommandValue('formatBlock');
    if (block && block.length > 0) items.push(block);
    window.location.href = 're-state://' + encodeURIComponent(items.join(','));
};

RE.getHtml = function() {
    return RE.editor.innerHTML;
};

/** Java URL-encodes the contents (spaces as '+'), so they are decoded here. */
RE.setHtml = function(contents) {
    RE.editor.innerHTML = decodeURIComponent(contents.replace(/\+/g, '%20'));
};

RE.setBaseTextColor = function(color) { RE.editor.style.color = color; };
RE.setBaseFontSize = function(size) { RE.editor.style.fontSize = size; };
RE.setPadding = function(left, top, right, bottom) {
    RE.editor.style.paddingLeft = left;
    RE.editor.style.paddingTop = top;
    RE.editor.style.paddingRight = right;
    RE.editor.style.paddingBottom = bottom;
};
RE.setBackgroundImage = function(image) { document.body.style.backgroundImage = image; };
RE.setWidth = function(size) { RE.editor.style.minWidth = size; };
RE.setHeight = function(size) { RE.editor.style.height = size; };
RE.setTextAlign = function(align) { RE.editor.style.textAlign = align; };
RE.setVerticalAlign = function(align) { RE.editor.style.verticalAlign = align; };
RE.setPlaceholder = function(placeholder) { RE.editor.setAttribute('placeholder', placeholder); };
RE.setInputEnabled = function(enabled) { RE.editor.contentEditable = String(enabled); };

RE.undo = function() { document.execCommand('undo', false, null); };
RE.redo = function() { document.execCommand('redo', false, null); };
RE.setBold = function() { document.execCommand('bold', false, null); };
RE.setItalic = function() { document.execCommand('italic', false, null); };
RE.setUnderline = function() { document.execCommand('underline', false, null); };
RE.setStrikeThrough = function() { document.execCommand('strikeThrough', false, null); };
RE.setSubscript = function() { document.execCommand('subscript', false, null); };
RE.setSuperscript = function() { document.execCommand('superscript', false, null); };
RE.removeFormat = function() { document.execCommand('removeFormat', false, null); };
RE.setIndent = function() { document.execCommand('indent', false, null); };
RE.setOutdent = function() { document.execCommand('outdent', false, null); };
RE.setJustifyLeft = function() { document.execCommand('justifyLeft', false, null); };
RE.setJustifyCenter = function() { document.execCommand('justifyCenter', false, null); };
RE.setJustifyRight = function() { document.execCommand('justifyRight', false, null); };
RE.setBullets = function() { document.execCommand('insertUnorderedList', false, null); };
RE.setNumbers = function() { document.execCommand('insertOrderedList', false, null); };
RE.setBlockquote = function() { document.execCommand('formatBlock', false, '<blockquote>'); };
RE.setHeading = function(heading) { document.execCommand('formatBlock', false, '<h' + heading + '>'); };

/** Sizes 1 to 7 are the browser's font sizes; a larger number is taken as pixels. */
RE.setFontSize = function(size) {
    var n = parseInt(size, 10);
    if (n >= 1 && n <= 7) {
        document.execCommand('fontSize', false, n);
    } else {
        RE.editor.style.fontSize = n + 'px';
    }
};

RE.setTextColor = function(color) {
    RE.restoreRange();
    document.execCommand('styleWithCSS', false, true);
    document.execCommand('foreColor', false, color);
    document.execCommand('styleWithCSS', false, false);
};

RE.setTextBackgroundColor = function(color) {
    RE.restoreRange();
    document.execCommand('styleWithCSS', false, true);
    document.execCommand('hiliteColor', false, color);
    document.execCommand('styleWithCSS', false, false);
};

/** Called before each insert: keeps the caret so a toolbar tap does not lose it. */
RE.prepareInsert = function() { RE.backupRange(); };

RE.backupRange = function() {
    var selection = window.getSelection();
    if (selection.rangeCount > 0) {
        var range = selection.getRangeAt(0);
        RE.currentSelection = {
            startContainer: range.startContainer, startOffset: range.startOffset,
            endContainer: range.endContainer, endOffset: range.endOffset
        };
    }
};

RE.restoreRange = function() {
    if (RE.currentSelection == null) return;
    var selection = window.getSelection();
    selection.removeAllRanges();
    var range = document.createRange();
    range.setStart(RE.currentSelection.startContainer, RE.currentSelection.startOffset);
    range.setEnd(RE.currentSelection.endContainer, RE.currentSelection.endOffset);
    selection.addRange(range);
};

RE.insertHTML = function(html) {
    RE.restoreRange();
    document.execCommand('insertHTML', false, html);
    RE.callback();
};

RE.escape = function(text) {
    var div = document.createElement('div');
    div.appendChild(document.createTextNode(text));
    return div.innerHTML.replace(/"/g, '&quot;');
};

RE.insertImage = function(url, alt) {
    RE.insertHTML('<img src="' + RE.escape(url) + '" alt="' + RE.escape(alt) + '" /><br />');
};
RE.insertImageW = function(url, alt, width) {
    RE.insertHTML('<img src="' + RE.escape(url) + '" alt="' + RE.escape(alt) + '" width="' + width + '" /><br />');
};
RE.insertImageWH = function(url, alt, width, height) {
    RE.insertHTML('<img src="' + RE.escape(url) + '" alt="' + RE.escape(alt) + '" width="' + width + '" height="' + height + '" /><br />');
};
RE.insertVideo = function(url) {
    RE.insertHTML('<video src="' + RE.escape(url) + '" controls></video><br />');
};
RE.insertVideoW = function(url, width) {
    RE.insertHTML('<video src="' + RE.escape(url) + '" width="' + width + '" controls></video><br />');
};
RE.insertVideoWH = function(url, width, height) {
    RE.insertHTML('<video src="' + RE.escape(url) + '" width="' + width + '" height="' + height + '" controls></video><br />');
};
RE.insertAudio = function(url) {
    RE.insertHTML('<audio src="' + RE.escape(url) + '" controls></audio><br />');
};
RE.insertYoutubeVideo = function(url) {
    RE.insertHTML('<iframe src="' + RE.escape(url) + '" frameborder="0" allowfullscreen></iframe><br />');
};
RE.insertYoutubeVideoW = function(url, width) {
    RE.insertHTML('<iframe src="' + RE.escape(url) + '" width="' + width + '" frameborder="0" allowfullscreen></iframe><br />');
};
RE.insertYoutubeVideoWH = function(url, width, height) {
    RE.insertHTML('<iframe src="' + RE.escape(url) + '" width="' + width + '" height="' + height + '" frameborder="0" allowfullscreen></iframe><br />');
};

/** With text selected the selection becomes the link; otherwise the title is inserted as one. */
RE.insertLink = function(url, title) {
    RE.restoreRange();
    var selection = window.getSelection();
    if (selection.toString().length > 0) {
        document.execCommand('createLink', false, url);
        RE.callback();
    } else {
        RE.insertHTML('<a href="' + RE.escape(url) + '">' + RE.escape(title) + '</a>');
    }
};

/** A to-do line: a checkbox with the given id, then the caret. */
RE.setTodo = function(id) {
    RE.insertHTML('<input type="checkbox" class="todo" id="' + RE.escape(id) + '" />&nbsp;');
};

RE.focus = function() {
    var range = document.createRange();
    range.selectNodeContents(RE.editor);
    range.collapse(false);
    var selection = window.getSelection();
    selection.removeAllRanges();
    selection.addRange(range);
    RE.editor.focus();
};

RE.blurFocus = function() { RE.editor.blur(); };

RE.editor.addEventListener('input', RE.callback);
RE.editor.addEventListener('keyup', RE.enabledEditingItems);
RE.editor.addEventListener('click', function(e) {
    var target = e.target;
    if (target.tagName === 'A') {
        e.preventDefault();
        window.location.href = 're-link-clicked://' + encodeURIComponent(target.getAttribute('href'));
        return;
    }
    if (target.tagName === 'INPUT' && target.type === 'checkbox') {
        // A checkbox's state lives in its attribute so it is kept in the saved HTML.
        if (target.checked) target.setAttribute('checked', 'checked'); else target.removeAttribute('checked');
        RE.callback();
    }
    RE.enabledEditingItems();
});
