/*
 * Robolectric tests of the ad dialog on the main screen. AdPresenter fetches the ad list from the
 * local backend and shows an AdDialog only for a position that has an ad, and not again once
 * closed; tapping it opens a screen or a web page carrying the user's token. Before each test the
 * presenter singleton is cleared, a user signs in and MainActivity is loaded and settled, so the
 * home screen's own ad request has already run. The simple web and user-agreement screens are also
 * checked for their title and loaded address.
 */
package com.alsatro.note.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alsatro.note.AppTest;
import com.alsatro.note.MainActivity;
import com.alsatro.note.R;
import com.alsatro.note.bean.AdMessage;
import com.alsatro.note.presenter.advertisement.AdPosEnum;
import com.alsatro.note.presenter.advertisement.AdPresenter;
import com.alsatro.note.ui.custom.AdDialog;
import com.alsatro.note.ui.member.MemberActivity;
import com.alsatro.note.ui.user.agreement.userService.UserServiceActivity;
import com.alsatro.note.ui.web.SimpleWebActivity;
import com.alsatro.note.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Outage;

public class AdTest extends AppTest {

    private MainActivity main;
    private String token;

    @Before
    public void openHome() {
        // Clearing the static instance makes getInstance build a presenter with no fetched ad
        // list.
        AdPresenter.INSTANCE = null; // a new process: the ad list is fetched again
        // The token is kept to check the web ad's address.
        token = login();
        main = start(MainActivity.class);
        await(() -> main.findViewById(R.id.tv_recommend_note).getVisibility() == View.VISIBLE);
        // Lets the home screen's own ad request finish, so later dialogs come only from the test's
        // calls.
        settle();
    }

    /** The shown ad dialog once its image has arrived. */
    private static Dialog awaitAd() {
        // The dialog can show before its image arrives; the view with AD_DIALOG_ID exists only
        // once the image is there, so both are waited for.
        await(() -> ShadowDialog.getLatestDialog() instanceof AdDialog
                && ShadowDialog.getLatestDialog().findViewById(AdDialog.AD_DIALOG_ID) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void adForTodaysReviewsDoneOpensItsScreen() {
        AdPresenter.getInstance().getAdMessage(main, AdPosEnum.HOME_FINISH_TODAY_REVIEW.getPosCode());
        Dialog ad = awaitAd();
        // Tapping the image closes the dialog, opens the seed ad's target screen and marks ad 1 as
        // read.
        click(ad.findViewById(AdDialog.AD_DIALOG_ID));
        assertFalse(ad.isShowing());
        assertEquals(MemberActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getInstance().isReadAd(1));
    }

    @Test
    public void adShowsOnlyAtItsPositionsUntilClosedAndIgnoresBack() {
        // Home creation asks for position 1, which has no seed ad, so no dialog exists yet.
        assertNull(ShadowDialog.getLatestDialog()); // position 1 (home created) is not the seed ad's

        AdPresenter.getInstance().getAdMessage(main, AdPosEnum.HOME_FINISH_TODAY_REVIEW.getPosCode());
        Dialog ad = awaitAd();
        // Back does not close the ad; only the close view with id 333 does, and closing opens
        // nothing.
        ad.onBackPressed();
        assertTrue(ad.isShowing());
        click(ad.findViewById(333));
        assertFalse(ad.isShowing());
        assertNull(nextStarted(main));

        ShadowDialog.reset();
        // Asking again for the same position after closing shows nothing.
        AdPresenter.getInstance().getAdMessage(main, AdPosEnum.HOME_FINISH_TODAY_REVIEW.getPosCode());
        settle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void adListFailingShowsNothingAndIsFetchedAgain() {
        // Cleared again so the next request must fetch the list during the outage.
        AdPresenter.INSTANCE = null;
        // Every request now gets 404; the failed fetch must show nothing and raise no unhandled
        // error, which the base class checks after the test.
        Outage.begin(server);
        AdPresenter.getInstance().getAdMessage(main, AdPosEnum.HOME_FINISH_TODAY_REVIEW.getPosCode());
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        Outage.end(server);
        // The same position shows the ad once the outage ends, so the failed fetch was not kept as
        // an empty list.
        AdPresenter.getInstance().getAdMessage(main, AdPosEnum.HOME_FINISH_TODAY_REVIEW.getPosCode());
        awaitAd();
    }

    @Test
    public void webAdOpensItsPageWithTheToken() {
        AdMessage message = new AdMessage();
        message.setId(7);
        // Type 0 is the web kind, so a tap opens SimpleWebActivity with the web title and address.
        message.setType((byte) 0);
        // The image is served by the local backend so the dialog can load it.
        message.setAdImageUrl(server.publicBase() + "seed/ad-member.png");
        message.setWebTitle("活动");
        message.setWebUrl("https://notes.example/event?from=app");
        main.showAdDialog(message);
        click(awaitAd().findViewById(AdDialog.AD_DIALOG_ID));
        Intent page = nextStarted(main);
        assertEquals(SimpleWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("活动", page.getStringExtra("title"));
        // The token is appended as fuxi_note_token after the address's existing query, joined with
        // &.
        assertEquals("https://notes.example/event?from=app&fuxi_note_token=" + token, page.getStringExtra("url"));
    }

    @Test
    public void webPagesShowTheirTitleAndAddress() {
        Intent intent = new Intent().putExtra("title", "活动").putExtra("url", "https://notes.example/event");
        SimpleWebActivity simple = start(SimpleWebActivity.class, intent);
        assertEquals("活动", ((TextView) simple.findViewById(R.id.head_title)).getText().toString());
        // The WebView was given the url extra unchanged.
        assertEquals("https://notes.example/event", shadowOf((WebView) simple.findViewById(R.id.web_view)).getLastLoadedUrl());

        UserServiceActivity agreement = start(UserServiceActivity.class);
        assertEquals("用户服务协议", ((TextView) agreement.findViewById(R.id.head_title)).getText().toString());
        assertEquals("https://notes.example/userServiceAgreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The header back text finishes the agreement screen.
        click(agreement, R.id.head_back_text);
        assertTrue(agreement.isFinishing());
    }
}
