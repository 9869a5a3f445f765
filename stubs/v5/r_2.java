package v5;

/** Stand-in for an unidentified minified Kotlin class; only its no-argument constructor is called (MaterialIconBatchC). */
public final class r_2 {
}
