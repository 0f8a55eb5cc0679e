/*
 * Computes the epoch millisecond at which the user's chosen last-added window starts. load reads
 * the stored cutoff key, turns it into a CutOff, asks CalendarTimes for the span that matches that
 * cutoff, and subtracts that span from the current time. The result depends on both the stored
 * preference and the clock, so two calls can return different values.
 */
package com.pelvefen.music.settings;

import java.util.Objects;

import kotlin.Unit;

import com.pelvefen.music.folderqueue.UseCase;
import com.pelvefen.music.util.CalendarTimes;
import com.pelvefen.music.models.CutOff;
import com.pelvefen.music.models.LastAddedCutoffKt;

/**
 Returns the time in milliseconds at which the stored last-added cutoff period begins,
 i.e. the current time minus the time elapsed since the start of that period.
 */
public final class LastAddedElapsedUseCase extends UseCase<Unit, Long> {

    private final PreferenceStorage preferenceStorage;
    private final CalendarTimes calendarUtil;

    public LastAddedElapsedUseCase(
            final PreferenceStorage preferenceStorage,
            final CalendarTimes calendarUtil
    ) {
        this.preferenceStorage = preferenceStorage;
        this.calendarUtil = calendarUtil;
    }

    @Override
    public Long load(final Unit parameters) {
        final String key = preferenceStorage.getLastAddedCutoffKey();
        // A null key fails here with NullPointerException, before any parsing happens.
        Objects.requireNonNull(key);
        final CutOff cutOff = LastAddedCutoffKt.cutOffFromStorageKey(key);
        final long elapsed;
        switch (cutOff) {
            case TODAY:
                elapsed = calendarUtil.timeOfDayMillis();
                break;
            case THIS_WEEK:
                elapsed = calendarUtil.startOfWeekMillis();
                break;
            case PAST_THREE_MONTHS:
                elapsed = calendarUtil.millisAheadMonths(3);
                break;
            case PAST_YEAR:
                elapsed = calendarUtil.millisSinceYearStart();
                break;
            // Any CutOff not listed above falls back to startOfMonthMillis.
            default:
                elapsed = calendarUtil.startOfMonthMillis();
                break;
        }
        // Example: if now is 10,000,000 and elapsed is 3,600,000, the result is 6,400,000.
        return System.currentTimeMillis() - elapsed;
    }
}
