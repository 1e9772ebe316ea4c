// Stand-in for the rich text editor (io.github.yedaxia.richeditor.RichTextEditor, the fork with Uri upload and a
// max-length listener): a scrolling column of text boxes and pictures. Pictures are inserted at the cursor, loaded
// through the image loader and uploaded through the upload engine; delete at the start of the box after a picture
// removes it (cancelling its upload). The content is read and written as HTML (<b> for bold text, <img src> for
// pictures, with the uploaded address once known).
package io.github.yedaxia.richeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps its children alternating text box, picture, text box, with a text box first and last:
 * insertImage splits the current box around the new picture, and removeImageBefore merges the two
 * boxes on either side of the picture it drops. Three maps hold each picture's state: imageUris
 * maps a view to its Uri, and uploadStates and uploadedUrls are keyed by that Uri, so adding or
 * removing a picture touches all of them. Pictures read by setHtmlContent count as already
 * uploaded, at their own src. Each box's input filter trims new text so that the length summed
 * over all boxes stays within totalMaxTextLength. currentEdit follows whichever box last took
 * focus.
 */
public class RichTextEditor extends ScrollView {
    public static final int UPLOAD_STATUS_UPLOADING = 1;
    public static final int UPLOAD_STATUS_FAILED = 2;
    public static final int UPLOAD_STATUS_SUCCESS = 3;
    private static final Pattern IMG = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']*)[\"'][^>]*>", Pattern.CASE_INSENSITIVE);

    /** Told the length of the whole text after each change. */
    public interface OnMaxTextLengthListener {
        void onTextLengthChanged(int length);
    }

    private final LinearLayout container;
    private final Map<Uri, Integer> uploadStates = new HashMap<>();
    private final Map<Uri, String> uploadedUrls = new HashMap<>();
    /** Each picture's Uri, by its view: the view's tag is left to the image loader (Glide takes it). */
    private final Map<View, Uri> imageUris = new HashMap<>();
    private IImageLoader imageLoader;
    private IUploadEngine uploadEngine;
    private OnMaxTextLengthListener maxTextLengthListener;
    private int totalMaxTextLength = Integer.MAX_VALUE;
    private EditText currentEdit;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        currentEdit = addEdit(0, "");
    }

    public void setTotalMaxTextLength(int length) {
        totalMaxTextLength = length;
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setUploadEngine(IUploadEngine uploadEngine) {
        this.uploadEngine = uploadEngine;
    }

    public void setOnMaxTextLengthListener(OnMaxTextLengthListener listener) {
        maxTextLengthListener = listener;
    }

    public EditText getCurrentFocusEdit() {
        return currentEdit;
    }

    public void setHtmlContent(String html) {
        container.removeAllViews();
        uploadStates.clear();
        uploadedUrls.clear();
        imageUris.clear();
        Matcher m = IMG.matcher(html == null ? "" : html);
        int index = 0;
        int start = 0;
        while (m.find()) {
            currentEdit = addEdit(index++, fromHtml(html.substring(start, m.start())));
            Uri uri = Uri.parse(m.group(1));
            uploadStates.put(uri, UPLOAD_STATUS_SUCCESS);
            uploadedUrls.put(uri, m.group(1));
            addImage(index++, uri);
            start = m.end();
        }
        currentEdit = addEdit(index, fromHtml(html == null ? "" : html.substring(start)));
        notifyLength();
    }

    public String getHtmlContent() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) {
                appendHtml(out, ((EditText) child).getText());
            } else {
                Uri uri = imageUris.get(child);
                String url = uploadedUrls.get(uri);
                out.append("<img src=\"").append(url != null ? url : uri.toString()).append("\"/>");
            }
        }
        return out.toString();
    }

    /** Makes the selected text bold, or plain again when all of it is bold already. */
    public void toggleBoldSelectText() {
        Editable text = currentEdit.getText();
        int s = currentEdit.getSelectionStart();
        int e = currentEdit.getSelectionEnd();
        if (s < 0 || s >= e) {
            return;
        }
        boolean allBold = true;
        for (int i = s; i < e && allBold; i++) {
            allBold = isBold(text, i);
        }
        if (!allBold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        for (StyleSpan span : text.getSpans(s, e, StyleSpan.class)) {
            if (span.getStyle() != Typeface.BOLD) continue;
            int ss = text.getSpanStart(span);
            int se = text.getSpanEnd(span);
            text.removeSpan(span);
            if (ss < s) text.setSpan(new StyleSpan(Typeface.BOLD), ss, s, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (se > e) text.setSpan(new StyleSpan(Typeface.BOLD), e, se, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** UPLOAD_STATUS_SUCCESS when every picture is uploaded (or there is none). */
    public int getUploadStatus() {
        int status = UPLOAD_STATUS_SUCCESS;
        for (int i = 0; i < container.getChildCount(); i++) {
            Object uri = imageUris.get(container.getChildAt(i));
            if (uri == null) continue;
            int state = uploadStates.get(uri);
            if (state == UPLOAD_STATUS_FAILED) return state;
            if (state == UPLOAD_STATUS_UPLOADING) status = state;
        }
        return status;
    }

    /** Inserts the picture at the cursor; the text after the cursor moves below it. */
    public void insertImage(Uri uri) {
        Editable text = currentEdit.getText();
        int cursor = Math.max(0, currentEdit.getSelectionStart());
        CharSequence after = text.subSequence(cursor, text.length());
        text.delete(cursor, text.length());
        int index = container.indexOfChild(currentEdit);
        addImage(index + 1, uri);
        currentEdit = addEdit(index + 2, after);
        currentEdit.requestFocus();
        if (uploadEngine == null) {
            uploadStates.put(uri, UPLOAD_STATUS_SUCCESS);
            return;
        }
        uploadStates.put(uri, UPLOAD_STATUS_UPLOADING);
        uploadEngine.uploadImage(uri, new IUploadEngine.UploadProgressListener() {
            @Override
            public void onUploadProgress(Uri uri, int progress) {
            }

            @Override
            public void onUploadSuccess(Uri uri, String url) {
                uploadStates.put(uri, UPLOAD_STATUS_SUCCESS);
                uploadedUrls.put(uri, url);
            }

            @Override
            public void onUploadFail(Uri uri, String errorMsg) {
                uploadStates.put(uri, UPLOAD_STATUS_FAILED);
            }
        });
    }

    private EditText addEdit(int index, CharSequence content) {
        final EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int keep = totalMaxTextLength - (textLength() - (dend - dstart));
                if (keep >= end - start) return null;
                return keep <= 0 ? "" : source.subSequence(start, start + keep);
            }
        }});
        edit.setText(new SpannableStringBuilder(content));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyLength();
            }
        });
        edit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) currentEdit = edit;
            }
        });
        edit.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && edit.getSelectionStart() == 0 && edit.getSelectionEnd() == 0 && removeImageBefore(edit);
            }
        });
        container.addView(edit, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return edit;
    }

    private void addImage(int index, Uri uri) {
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        imageUris.put(image, uri);
        container.addView(image, index, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (imageLoader != null) {
            imageLoader.loadIntoImageView(image, uri);
        }
    }

    private boolean removeImageBefore(EditText edit) {
        int index = container.indexOfChild(edit);
        if (index < 2) {
            return false;
        }
        Uri uri = imageUris.remove(container.getChildAt(index - 1));
        if (uploadEngine != null && uploadStates.get(uri) == UPLOAD_STATUS_UPLOADING) {
            uploadEngine.cancelUpload(uri);
        }
        uploadStates.remove(uri);
        uploadedUrls.remove(uri);
        EditText before = (EditText) container.getChildAt(index - 2);
        int cursor = before.length();
        CharSequence rest = edit.getText();
        container.removeViews(index - 1, 2);
        before.getText().append(rest);
        before.requestFocus();
        before.setSelection(cursor);
        currentEdit = before;
        return true;
    }

    private int textLength() {
        int length = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof EditText) length += ((EditText) child).length();
        }
        return length;
    }

    private void notifyLength() {
        if (maxTextLengthListener != null) {
            maxTextLengthListener.onTextLengthChanged(textLength());
        }
    }

    private static boolean isBold(Spanned text, int i) {
        for (StyleSpan span : text.getSpans(i, i + 1, StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) return true;
        }
        return false;
    }

    private static CharSequence fromHtml(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            text.delete(text.length() - 1, text.length());
        }
        return text;
    }

    private static void appendHtml(StringBuilder out, Spannable text) {
        int i = 0;
        while (i < text.length()) {
            int next = text.nextSpanTransition(i, text.length(), StyleSpan.class);
            boolean bold = isBold(text, i);
            if (bold) out.append("<b>");
            for (int k = i; k < next; k++) {
                char ch = text.charAt(k);
                if (ch == '<') out.append("&lt;");
                else if (ch == '>') out.append("&gt;");
                else if (ch == '&') out.append("&amp;");
                else if (ch == '\n') out.append("<br>");
                else out.append(ch);
            }
            if (bold) out.append("</b>");
            i = next;
        }
    }
}
