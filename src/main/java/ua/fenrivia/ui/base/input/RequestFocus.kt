package ua.fenrivia.ui.base.input

/**
 * One-shot command for the input field: each new instance gives it the focus once.
 */
class RequestFocus
