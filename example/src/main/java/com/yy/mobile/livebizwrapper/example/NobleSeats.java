/*
 * Wires the noble seat strip to a live-room template and turns script lines into the servers'
 * answers. start must run after the template's view exists, because it looks up the STRIP
 * container through requireView. It then creates one NobleSeatController, initialises it and ties
 * its resume and dispose to the template's lifecycle. Each parser skips args[0], the command name,
 * and builds one record per remaining word, keeping the script's order.
 */
package com.yy.mobile.livebizwrapper.example;

import android.content.res.Configuration;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.duowan.mobile.basemedia.api.channel.audience.AudienceInfo;
import com.yy.mobile.livebizwrapper.contribution.ContributionBean;
import com.yy.mobile.livebizwrapper.nobleseat.NobleSeatController;
import com.yy.mobile.livebizwrapper.nobleseat.core.NobleSeatProtocol.MobileNobleInfo;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the noble seat strip: it starts the strip's controller with the activity,
 * gives the template's STRIP container as the place of the audience list view (the strip), and
 * passes the template's resume and destroy on. Its script lines set what the noble seat,
 * contribution and audience servers answer:
 * {@code seats <uid>:<grade>[:<total value>[:<hasSeat>]] ...},
 * {@code contributors <uid>:<value>[:<nick>] ...} (first place first) and {@code audience <uid> ...}.
 */
final class NobleSeats {
    private NobleSeats() {
    }

    static void start(LiveRoomTemplate template) {
        // requireView throws if the template has no view yet, so start must follow onCreateView.
        Host.micAudience.setListPlace(template.requireView().findViewById(LiveRoomTemplate.STRIP));
        NobleSeatController seats = new NobleSeatController();
        seats.init(template.requireActivity(), template.requireActivity().getSupportFragmentManager());
        // The controller is given the orientation once, here at start. Nothing in this class
        // passes it later orientation changes.
        seats.onOrientationChanges(template.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
        // Only ON_RESUME and ON_DESTROY reach the controller; every other lifecycle event is
        // ignored.
        template.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                seats.onResume();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                seats.onDispose();
            }
        });
    }

    static void register(Script script) {
        script.command("seats", (s, a) -> Host.nobleSeats.setSeats(seats(a)));
        script.command("contributors", (s, a) -> Host.contribution.setRanking(contributors(a)));
        script.command("audience", (s, a) -> Host.audience.setAudience(audience(a)));
    }

    /**
     * Example: 80001:3 gives uid 80001, grade 3 and no extend entries, and 80001:3:5200 also puts
     * productTotalValues as the string "5200". A word with fewer than two fields throws
     * ArrayIndexOutOfBoundsException, and a field that is not a number throws
     * NumberFormatException.
     */
    private static List<MobileNobleInfo> seats(String[] args) {
        List<MobileNobleInfo> seats = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            String[] f = args[i].split(":");
            MobileNobleInfo seat = new MobileNobleInfo();
            seat.uid = new Uint32(Long.parseLong(f[0]));
            // The nickname is a fixed prefix followed by the uid as written in the script.
            seat.nickName = "贵族" + f[0];
            seat.grade = new Uint32(Long.parseLong(f[1]));
            if (f.length > 2) {
                seat.extend.put("productTotalValues", f[2]);
            }
            if (f.length > 3) {
                seat.extend.put("hasSeat", f[3]);
            }
            seats.add(seat);
        }
        return seats;
    }

    /**
     * The first word becomes the first place. 80002:900 gets a nick built from a fixed prefix and
     * the uid, while a third field is used as the nick as it stands. A word without a value field
     * throws.
     */
    private static List<ContributionBean> contributors(String[] args) {
        List<ContributionBean> ranking = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            String[] f = args[i].split(":");
            ContributionBean bean = new ContributionBean();
            bean.uid = Long.parseLong(f[0]);
            bean.contributionValue = Long.parseLong(f[1]);
            bean.nick = f.length > 2 ? f[2] : "用户" + f[0];
            bean.headUrl = "";
            ranking.add(bean);
        }
        return ranking;
    }

    /**
     * Each word is a bare uid. Portraits are left empty, so no image is loaded.
     */
    private static List<AudienceInfo> audience(String[] args) {
        List<AudienceInfo> audience = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            AudienceInfo viewer = new AudienceInfo();
            viewer.uid = Long.parseLong(args[i]);
            viewer.portraitUrl = "";
            audience.add(viewer);
        }
        return audience;
    }
}
