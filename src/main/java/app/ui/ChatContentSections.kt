package app.ui

import androidx.compose.runtime.Composable

// Sections ChatContentLambda's cases 0-2 and 23-28 name. The first commit holds neither their bodies nor a
// caller of those cases, so they draw nothing.

@Composable fun GreetingBanner() {}
@Composable fun HighlightsSection() {}
@Composable fun CareTipsSection() {}
@Composable fun OverviewSection() {}
@Composable fun SummarySection() {}
@Composable fun HeaderSection() {}
@Composable fun ListSection() {}
@Composable fun FooterSection() {}
@Composable fun DetailSection() {}
