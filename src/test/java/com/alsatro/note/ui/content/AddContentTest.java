/*
 * Exercises the note editor screen end to end under Robolectric. The test fakes the web editor's
 * page-loaded callback and its URL reports through the WebView shadow, then reads the last
 * evaluated JavaScript to see what the toolbar sent. It checks saving, drafts, review-mode
 * selection, toolbar tinting, picture insertion and theme colours, often against the test backend
 * through the same Retrofit services the app uses. Picture tests follow one chain: the image
 * button opens the album for request 5, pick() answers it with files written to the cache dir, and
 * each upload shows a progress dialog until the JavaScript insert or a failure toast.
 */
package com.alsatro.note.ui.content;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Billing;
import backend.Outage;

import com.alsatro.note.AppTest;
import com.alsatro.note.R;
import com.alsatro.note.bean.Folder;
import com.alsatro.note.bean.MemberInfo;
import com.alsatro.note.bean.MemberUserInfo;
import com.alsatro.note.bean.ReviewRounds;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.MemberService;
import com.alsatro.note.network.service.ReviewService;
import com.alsatro.note.ui.content.add.AddContentActivity;
import com.alsatro.note.ui.custom.FlowLayout;
import com.alsatro.note.ui.member.MemberActivity;
import com.alsatro.note.ui.rounds.EditRoundsActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;
import com.alsatro.richeditor.RichEditor;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The note editor as AddContentActivity shows it, with ContentActivity's toolbar, pictures, colours. */
public class AddContentTest extends AppTest {

    /**
     * Decoded once with flag 0 (default Base64); the same bytes are written to picked files and
     * compared with what the server stored.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);
    private AddContentActivity activity;
    private RichEditor editor;

    /** Opens the screen; the host reports the editor page loaded (Robolectric loads none). */
    private void open(Intent intent) {
        activity = start(AddContentActivity.class, intent);
        editor = activity.findViewById(R.id.id_rich_editor);
        // This must come before the idle below so the queued editor calls see a ready page.
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        // calls made before the page was ready wait 100 ms and then run, as on a device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void open() {
        open(new Intent(RuntimeEnvironment.getApplication(), AddContentActivity.class));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the editor page reports: body changes (re-callback://) or decorations (re-state://). */
    private void page(String url) {
        // The payload after the scheme is URI-encoded, so callers pass body HTML through
        // Uri.encode.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, url);
    }

    private String js() {
        // String.valueOf turns "nothing evaluated yet" into the text "null", so contains and
        // endsWith never throw.
        return String.valueOf(shadowOf(editor).getLastEvaluatedJavascript());
    }

    private ReviewContentBO onlyNote(Integer folderId) {
        ReviewService api = RetrofitClient.getInstance().getService(ReviewService.class); // after the server is set
        List<ReviewContentBO> list = api.getNoteList(folderId).blockingFirst().getData().getContentList();
        // Yields null for an empty folder. Otherwise it fetches the full note by id, because the
        // list entry is only used for its id here.
        return list.isEmpty() ? null : api.getContent(list.get(0).getId()).blockingFirst().getData();
    }

    @Test
    public void writeNewNoteInFolder() {
        login();
        // One review mode with a single round set to one month (labelled 30 minutes, value 30) is
        // stored locally, so the saved note is expected to get exactly one plan.
        ReviewRounds mode = new ReviewRounds("m", "一月");
        ReviewRounds.RoundsItem item = new ReviewRounds.RoundsItem("a", "1月30分", 30);
        item.setMonth(1);
        mode.setRounds(Collections.singletonList(item));
        SharedPreferencesUtil.getInstance().setRounds(null, Collections.singletonList(mode));
        Folder f = new Folder();
        f.setName("英语");
        // The folder is created on the server first so the id passed to the screen matches the one
        // onlyNote queries.
        int folderId = RetrofitClient.getInstance().getService(ReviewService.class).createFolder(f).blockingFirst().getData().getId();
        open(new Intent(RuntimeEnvironment.getApplication(), AddContentActivity.class)
                .putExtra("folderName", "英语").putExtra("folderId", folderId));
        assertEquals("在\"英语\"目录新建笔记", text(R.id.head_title_text));

        // Saving with an empty title only shows a toast; onlyNote confirms nothing reached the
        // server.
        click(activity, R.id.head_text); // 保存
        awaitToast("请输入标题");
        assertNull(onlyNote(folderId));

        type(R.id.ed_title, "单词");
        editor.setHtml("<p>apple</p>");
        // The due time is computed before saving, as now plus one month plus 30 minutes.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MONTH, 1); // rounds are sent as minutes counted on the calendar
        due.add(Calendar.MINUTE, 30);
        click(activity, R.id.head_text);
        awaitToast("添加成功");
        // On success the screen returns result code 4, finishes, and clears the cached draft.
        assertEquals(4, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(SharedPreferencesUtil.getInstance().getCacheNote());
        ReviewContentBO note = onlyNote(folderId);
        assertEquals("单词", note.getName());
        assertEquals("<p>apple</p>", note.getContent());
        assertEquals(1, note.getReviewPlans().size());
        // The 120 000 ms (two-minute) tolerance absorbs the time between computing due and the
        // server creating the plan.
        assertTrue(Math.abs(note.getReviewPlans().get(0).getReviewTime().getTime() - due.getTimeInMillis()) < 120_000);
    }

    @Test
    public void failedSaveKeepsTheScreen() {
        open();
        type(R.id.ed_title, "单词");
        // The outage starts after typing, so only the save request fails; the screen stays open
        // and the cached draft keeps the title.
        Outage.begin(server);
        click(activity, R.id.head_text);
        awaitToast("添加失败");
        assertFalse(activity.isFinishing());
        assertEquals("单词", SharedPreferencesUtil.getInstance().getCacheNote().getName());
    }

    @Test
    public void keepUnsavedDraft() {
        open();
        assertEquals("新建笔记", text(R.id.head_title_text));
        type(R.id.ed_title, "草稿");
        // The body arrives the way the page reports an edit; leaving through head_title stores
        // title and body as the draft that the next open restores.
        page("re-callback://" + Uri.encode("<p>未完</p>"));
        click(activity, R.id.head_title);
        assertTrue(activity.isFinishing());

        open();
        assertEquals("草稿", text(R.id.ed_title));
        assertEquals("<p>未完</p>", editor.getHtml());
    }

    private static TextView modeChip(RecyclerView rv, int position) {
        return row(rv, position).findViewById(R.id.tv_rounds_title);
    }

    @Test
    public void chooseReviewMode() {
        open();
        RecyclerView modes = activity.findViewById(R.id.rc_rounds_content);
        FlowLayout rounds = activity.findViewById(R.id.fl_rounds_area);
        click(activity, R.id.iv_rounds_show);
        assertEquals(View.VISIBLE, rounds.getVisibility());

        // The title view's grandparent is the clickable chip. Choosing position 1 stores "1" as
        // the selected category and leaves the rounds area with no children.
        click((View) modeChip(modes, 1).getParent().getParent()); // the chip
        assertEquals("1", SharedPreferencesUtil.getInstance().getSelectedRoundsCategory(activity));
        assertEquals(0, rounds.getChildCount());

        click(activity, R.id.iv_add_rounds_category);
        // The add button starts the rounds editor for request 1. The test runs that activity
        // itself with the same intent, taps its last flow child to add a mode, saves, then hands
        // the editor's result code back. The new mode then appears at position 2.
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, edit.requestCode);
        EditRoundsActivity editRounds = start(EditRoundsActivity.class, edit.intent);
        FlowLayout editModes = editRounds.findViewById(R.id.fl_rounds_category);
        click(editModes.getChildAt(editModes.getChildCount() - 1)); // add a mode
        click(editRounds, R.id.head_text);
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editRounds).getResultCode(), null);
        assertEquals("模式名称", modeChip(modes, 2).getText().toString());
    }

    @Test
    public void secondQuickTapOnAModeIsIgnored() {
        open();
        RecyclerView modes = activity.findViewById(R.id.rc_rounds_content);
        View first = row(modes, 0);
        View second = row(modes, 1);
        second.performClick(); // two taps within one frame: the list has not redrawn yet
        click(first);
        // Only the first of the two taps counts, so the selection is position 1.
        assertEquals("1", SharedPreferencesUtil.getInstance().getSelectedRoundsCategory(activity));
    }

    @Test
    public void roundsAreaKeepsItsPadding() {
        FlowLayout flow = new FlowLayout(RuntimeEnvironment.getApplication());
        flow.setPadding(30, 0, 30, 0);
        for (int i = 0; i < 3; i++) {
            View chip = new View(RuntimeEnvironment.getApplication());
            chip.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
            flow.addView(chip);
        }
        // 300 px wide with 30 px padding on each side leaves 240 px. Chips of 100 px land at 30
        // and 130 (ending at 230). The third would end at 330, past 270, so it wraps to left 30,
        // top 40, giving a measured height of two 40 px rows = 80.
        flow.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 300, flow.getMeasuredHeight());
        assertEquals(80, flow.getMeasuredHeight()); // two chips fit in the 240 px inside the padding
        assertEquals(30, flow.getChildAt(0).getLeft());
        assertEquals(130, flow.getChildAt(1).getLeft());
        assertEquals(30, flow.getChildAt(2).getLeft());
        assertEquals(40, flow.getChildAt(2).getTop());
    }

    private void assertTint(int button, int color) {
        // The tint is compared as an SRC_IN colour filter built from the resolved colour resource.
        assertEquals(new PorterDuffColorFilter(activity.getColor(color), PorterDuff.Mode.SRC_IN),
                ((ImageView) activity.findViewById(button)).getDrawable().getColorFilter());
    }

    @Test
    public void formatText() {
        open();
        click(activity, R.id.button_bold);
        // The bold button only sends JavaScript; the tints change when the page reports its state.
        assertEquals("javascript:RE.setBold();", js());
        // The state is a comma-separated list. Buttons named in the latest report are tinted as
        // selected and the others are reset, which is why bold loses its tint on the next report.
        page("re-state://bold,unorderedlist");
        assertTint(R.id.button_bold, R.color.rich_edit_tools_selected_color);
        assertTint(R.id.button_list_ul, R.color.rich_edit_tools_selected_color);
        assertTint(R.id.button_list_ol, R.color.text_secondary_color);
        page("re-state://orderedlist");
        assertTint(R.id.button_bold, R.color.text_secondary_color);
        assertTint(R.id.button_list_ol, R.color.rich_edit_tools_selected_color);
    }

    /** Answers the album (request 5) with these files. */
    private void pick(String... paths) {
        // The album must have been requested with code 5; its answer carries the Photo list under
        // the extra key the screen reads.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5, album.requestCode);
        ArrayList<Photo> photos = new ArrayList<>();
        for (String path : paths) {
            photos.add(new Photo(path));
        }
        shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
    }

    private String png(String name) throws Exception {
        // Files are written into the cache dir so each picked path really exists for upload.
        File file = new File(activity.getCacheDir(), name);
        Files.write(file.toPath(), PNG);
        return file.getAbsolutePath();
    }

    private void pickPng() throws Exception {
        pick(png("pick.png"));
    }

    /** The signed-in user buys membership (paid through the test billing); the album opens at once. */
    private void member() {
        // Buys membership plan id 1, which creates a trade. Billing.pay settles it on the test
        // server, and refreshPayResult with the same trade number confirms it. Granting read
        // permission makes the image button skip the explanation dialog.
        MemberService member = RetrofitClient.getInstance().getService(MemberService.class);
        MemberInfo plan = new MemberInfo();
        plan.setId(1);
        member.activateMember(plan).blockingFirst();
        Billing.pay(server, server.lastTradeNo());
        MemberUserInfo paid = new MemberUserInfo();
        paid.setTradeNo(server.lastTradeNo());
        member.refreshPayResult(paid).blockingFirst();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
    }

    @Test
    public void insertPicture() throws Exception {
        login();
        open();
        click(activity, R.id.button_image);
        // Without the permission, the first tap shows the explanation dialog; its positive button
        // continues to the album.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("权限使用说明", shadowOf(ask).getTitle().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE)); // 继续
        pickPng();
        // the stand-in server lets members only upload (code -2)
        await(() -> "图片插入失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("插入图片仅对会员开放，是否开通会员？", shadowOf(refused).getMessage().toString());
        click(refused.getButton(AlertDialog.BUTTON_POSITIVE)); // 去开通
        // The refusal dialog's positive button opens the membership screen.
        assertEquals(MemberActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        member();
        click(activity, R.id.button_image); // permission held: the album opens at once
        pickPng();
        // While uploading, a progress dialog titled 插入图片 is shown. It must be closed once the
        // insertImage call (ending with the '图片' argument) has been evaluated.
        Dialog progress = latestDialog();
        assertEquals("插入图片", shadowOf(progress).getTitle().toString());
        await(() -> js().endsWith("', '图片');"));
        assertFalse(progress.isShowing());
        // The object key is the text between the public base URL and the "', '" separator. Its
        // stored bytes must equal PNG, so the uploaded content is checked and not only the call.
        String key = js().substring(("javascript:RE.insertImage('" + server.publicBase()).length(), js().indexOf("', '"));
        assertArrayEquals(PNG, server.object(key));
    }

    /** Picks the files and waits until each upload's progress dialog has closed. */
    private void upload(String... paths) {
        click(activity, R.id.button_image);
        pick(paths);
        // Only dialogs that are showing and titled 插入图片 are counted: one per picked file. The test
        // then waits until all of them have closed.
        List<Dialog> progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && "插入图片".equals(String.valueOf(shadowOf(d).getTitle()))).collect(Collectors.toList());
        assertEquals(paths.length, progress.size());
        await(() -> progress.stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void twoPicturesCloseBothDialogs() throws Exception {
        login();
        open();
        member();
        upload(png("a.png"), png("b.png"));
        assertTrue(js().startsWith("javascript:RE.insertImage('" + server.publicBase()));
    }

    @Test
    public void failedUploadsInsertNothing() throws Exception {
        login();
        open();
        member();
        System.setProperty("note.oss.endpoint", "http://127.0.0.1:1"); // the put cannot connect
        upload(png("pick.png"));
        // The unreachable endpoint makes the upload fail with 上传失败, and no image is inserted.
        awaitToast("上传失败");
        assertFalse(js().contains("insertImage"));

        Outage.begin(server); // the signature request fails
        upload(png("pick.png"));
        Outage.end(server);
        upload("pick"); // a file name without extension
        // The assertion expects exactly one toast per failed attempt: the unreachable endpoint,
        // the failed signature request and the name without extension.
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(js().contains("insertImage"));
    }

    @Test
    public void editorColoursFollowTheme() {
        // Theme 2 gives the editor the primary colour as its background.
        SharedPreferencesUtil.getInstance().setTheme(null, 2);
        open();
        Configuration config = activity.getResources().getConfiguration();
        assertEquals(activity.getColor(R.color.color_primary), shadowOf(editor).getBackgroundColor());
        SharedPreferencesUtil.getInstance().setTheme(null, 0); // follow the system
        RuntimeEnvironment.setQualifiers("+night");
        // The same captured Configuration object is passed both times; only the environment's
        // night qualifier differs. Night mode gives night.css and not-night gives dark.css.
        activity.onConfigurationChanged(config);
        assertTrue(js().contains("/css/night.css"));
        RuntimeEnvironment.setQualifiers("+notnight");
        activity.onConfigurationChanged(config);
        assertTrue(js().contains("/css/dark.css"));
    }
}
