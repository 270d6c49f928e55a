package ua.fenrivia.ui.base.input

/**
 * One-shot command for the input field: each new instance moves the cursor to the end once.
 */
class MoveCursorToEnd
