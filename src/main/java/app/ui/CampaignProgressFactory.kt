package app.ui

/** Decoding constructor of CampaignProgressSerializer: a field whose bit in [seen] is clear keeps its default. */
fun CampaignProgress(seen: Int, key: String?, current: Int, target: Int, completed: Boolean, rewarded: Boolean,
                     pending: Boolean?): CampaignProgress {
    val d = CampaignProgress()
    return CampaignProgress(key ?: d.key, if (seen and 2 != 0) current else d.current, if (seen and 4 != 0) target else d.target,
        if (seen and 8 != 0) completed else d.completed, if (seen and 16 != 0) rewarded else d.rewarded,
        if (seen and 32 != 0) pending else d.pending)
}
