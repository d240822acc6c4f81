package com.alsatro.note.ui.home;

import com.alsatro.note.bean.ReviewPlan;
import com.alsatro.note.bean.bo.ReviewContentBO;
import com.alsatro.note.bean.dto.ResetReviewPlan;
import com.alsatro.note.bean.ro.ReviewPlanRO;
import com.alsatro.note.bean.vo.ReviewContentVO;
import com.alsatro.note.network.RetrofitClient;
import com.alsatro.note.network.service.ReviewService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Seeds notes and plans for the signed-in user through the app's own Retrofit service. */
public final class Seed {

    public static ReviewService api() {
        return RetrofitClient.getInstance().getService(ReviewService.class);
    }

    /** A note with plans due the given minutes from now; returns the note id. */
    public static int note(String name, Integer folderId, Integer... rounds) {
        ReviewContentVO vo = new ReviewContentVO();
        vo.setName(name);
        vo.setContent("<p>" + name + "</p>");
        vo.setRounds(rounds);
        vo.setFolderId(folderId);
        api().addNote(vo).blockingFirst();
        for (ReviewContentBO n : api().getNoteList(folderId).blockingFirst().getData().getContentList()) {
            if (n.getName().equals(name)) {
                return n.getId();
            }
        }
        throw new AssertionError(name);
    }

    /** The note's plans in round order, as the server now holds them. */
    public static List<ReviewPlan> plans(int noteId) {
        return api().getContent(noteId).blockingFirst().getData().getReviewPlans();
    }

    /** Restarts the note's plan as one round due yesterday at this time. */
    public static void overdue(int noteId) {
        ResetReviewPlan r = new ResetReviewPlan();
        r.setContentId(noteId);
        r.setStartTimeStr(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 86400000L)));
        r.setRounds(new Integer[]{0});
        api().resetReviewPlan(r).blockingFirst();
    }

    public static void finish(int planId) {
        api().finishPlan(new ReviewPlanRO(planId)).blockingFirst();
    }
}
