package com.pelvefen.music.settings;

import kotlin.Unit;

import com.pelvefen.music.folderqueue.UseCase;
import com.pelvefen.music.models.LastAddedCutoffKt;
import com.pelvefen.music.util.CalendarTimes;

/**
 * The time in milliseconds at which the stored recently played cut-off period begins (SettingsStore's
 * recentlyPlayedCutOff, read through the PreferenceStorage member it implements), counted as
 * LastAddedElapsedUseCase counts the last-added one.
 */
public final class RecentlyPlayedCutOffPrefGetUseCase extends UseCase<Unit, Long> {
    private final PreferenceStorage preferenceStorage;
    private final CalendarTimes calendarUtil;

    public RecentlyPlayedCutOffPrefGetUseCase(PreferenceStorage preferenceStorage, CalendarTimes calendarUtil) {
        this.preferenceStorage = preferenceStorage;
        this.calendarUtil = calendarUtil;
    }

    @Override
    public Long load(Unit parameters) {
        long elapsed;
        switch (LastAddedCutoffKt.cutOffFromStorageKey(preferenceStorage.getLastPlayedTitle())) {
            case TODAY: elapsed = calendarUtil.timeOfDayMillis(); break;
            case THIS_WEEK: elapsed = calendarUtil.startOfWeekMillis(); break;
            case PAST_THREE_MONTHS: elapsed = calendarUtil.millisAheadMonths(3); break;
            case PAST_YEAR: elapsed = calendarUtil.millisSinceYearStart(); break;
            default: elapsed = calendarUtil.startOfMonthMillis(); break;
        }
        return System.currentTimeMillis() - elapsed;
    }
}
