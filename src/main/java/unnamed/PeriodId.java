package unnamed;

/** Names a period of a timeline; an ad period also has an ad group index. */
public final class PeriodId {
    public final Object value;
    public final int adGroupIndex;

    public PeriodId(Object value, int adGroupIndex) {
        this.value = value;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PeriodId)) {
            return false;
        }
        PeriodId that = (PeriodId) other;
        return adGroupIndex == that.adGroupIndex && (value == null ? that.value == null : value.equals(that.value));
    }

    @Override
    public int hashCode() {
        return (value == null ? 0 : value.hashCode()) * 31 + adGroupIndex;
    }
}
