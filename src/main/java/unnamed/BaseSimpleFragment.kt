package unnamed

import androidx.fragment.app.Fragment

/**
 * Base of the screens that inflate their own view in onCreateView (the lyrics editor): a plain
 * fragment, with nothing added; the Hilt-style base above it adds the component context.
 */
abstract class BaseSimpleFragment : Fragment()
