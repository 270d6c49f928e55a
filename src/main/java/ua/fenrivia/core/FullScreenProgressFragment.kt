/*
 * Empty DialogFragment subclass that adds no layout or behaviour.
 */
package ua.fenrivia.core

import androidx.fragment.app.DialogFragment

class FullScreenProgressFragment : DialogFragment()
