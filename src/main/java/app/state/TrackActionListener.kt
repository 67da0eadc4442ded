package app.state

/** The owner of a TrackAdapter's rows; a row's click reaches the library through it. */
interface TrackActionListener
