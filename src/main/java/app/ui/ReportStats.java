/*
 * Immutable value holding seven integer counters for a report. It has value equality over all
 * seven fields, a hash that mixes them in declaration order, and a toString that lists each field
 * by name.
 */
package app.ui;

public final class ReportStats {
    public final int checkinDays;
    public final int diaryCount;
    public final int photoCount;
    public final int quizCount;
    public final int missCount;
    public final int interactionCount;
    public final int bucketDone;

    /**
     * No range checks are made: zero and negative counts are stored as given.
     */
    public ReportStats(int checkinDays, int diaryCount, int photoCount, int quizCount, int missCount,
                       int interactionCount, int bucketDone) {
        this.checkinDays = checkinDays;
        this.diaryCount = diaryCount;
        this.photoCount = photoCount;
        this.quizCount = quizCount;
        this.missCount = missCount;
        this.interactionCount = interactionCount;
        this.bucketDone = bucketDone;
    }

    public final int getCheckinDays() {
        return this.checkinDays;
    }

    public final int getDiaryCount() {
        return this.diaryCount;
    }

    public final int getPhotoCount() {
        return this.photoCount;
    }

    public final int getQuizCount() {
        return this.quizCount;
    }

    public final int getMissCount() {
        return this.missCount;
    }

    public final int getInteractionCount() {
        return this.interactionCount;
    }

    public final int getBucketDone() {
        return this.bucketDone;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportStats)) {
            return false;
        }
        ReportStats that = (ReportStats) other;
        // Fields are compared in declaration order and the first mismatch returns false, so two
        // reports are equal only when all seven counters match.
        if (this.checkinDays != that.checkinDays) {
            return false;
        }
        if (this.diaryCount != that.diaryCount) {
            return false;
        }
        if (this.photoCount != that.photoCount) {
            return false;
        }
        if (this.quizCount != that.quizCount) {
            return false;
        }
        if (this.missCount != that.missCount) {
            return false;
        }
        if (this.interactionCount != that.interactionCount) {
            return false;
        }

        return this.bucketDone == that.bucketDone;
    }


    @Override
    public final int hashCode() {
        // Each next field goes through t.i_2.a together with the running hash and the multiplier
        // 31. Only the diaryCount step multiplies the running hash by 31 before the call; later
        // steps pass it as is.
        int hash = Integer.hashCode(this.checkinDays);
        hash = t.i_2.a(this.diaryCount, hash * 31, 31);
        hash = t.i_2.a(this.photoCount, hash, 31);
        hash = t.i_2.a(this.quizCount, hash, 31);
        hash = t.i_2.a(this.missCount, hash, 31);
        hash = t.i_2.a(this.interactionCount, hash, 31);
        // bucketDone is added directly, without t.i_2.a. Every field read here is also compared in
        // equals, which keeps equal reports hashing alike, so a new field must be added to both.
        // Int arithmetic wraps silently on overflow.
        hash += Integer.hashCode(this.bucketDone);
        return hash;
    }


    @Override
    public final String toString() {
        // Output looks like ReportStats(checkinDays=3, diaryCount=0, ...), with the fields in
        // declaration order.
        StringBuilder builder = new StringBuilder("ReportStats(checkinDays=");
        builder.append(this.checkinDays);
        builder.append(", diaryCount=");
        builder.append(this.diaryCount);
        builder.append(", photoCount=");
        builder.append(this.photoCount);
        builder.append(", quizCount=");
        builder.append(this.quizCount);
        builder.append(", missCount=");
        builder.append(this.missCount);
        builder.append(", interactionCount=");
        builder.append(this.interactionCount);
        builder.append(", bucketDone=");
        builder.append(this.bucketDone);
        builder.append(")");
        return builder.toString();
    }
}
