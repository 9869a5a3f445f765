/*
 * Coroutine body that shifts a waveform by one sample. It drops the value at index 0 and appends
 * the recorder's current level, so the list keeps its length. invoke runs it on a fresh instance
 * and returns unit.
 */
package app.ui;

public final class SampleWaveformCoroutine extends O4.SuspendLambda implements V4.Function2 {
    public final VoiceRecorder recorder;
    public final b0.q_2 waveform;

    public SampleWaveformCoroutine(b0.q_2 waveform, VoiceRecorder voiceRecorder, M4.Continuation continuation) {
        super(2, continuation);
        this.waveform = waveform;
        this.recorder = voiceRecorder;
    }

    @Override
    public final M4.Continuation create(Object obj, M4.Continuation continuation) {
        return new SampleWaveformCoroutine(this.waveform, this.recorder, continuation);
    }

    @Override // V4.Function2
    public final Object invoke(Object obj, Object obj2) {
        SampleWaveformCoroutine sampleWaveformCoroutine = (SampleWaveformCoroutine) create((g5.CoroutineScope) obj, (M4.Continuation) obj2);
        kotlin.Unit unit = H4.Unit.INSTANCE;
        sampleWaveformCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H4.ResultKt.throwOnFailure(obj);
        b0.q_2 waveform = this.waveform;
        // Removing before adding keeps the size constant. For example, a 40-value list still holds
        // 40 after each call, with the newest level last.
        waveform.remove(0);
        // The level is read when the body runs, so each launch samples the recorder exactly once.
        float level = this.recorder.getLevelState().getFloatValue();
        waveform.add(new Float(level));
        return H4.Unit.INSTANCE;
    }
}
