package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the app's plain fragments. The view is the layout given to the constructor, or else the
 * binding's own layout; binding is the view's binding (the class given as VB), and lives as long
 * as the view.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    private var viewBinding: VB? = null

    val binding: VB
        get() = viewBinding ?: throw IllegalStateException("The binding is read outside the fragment's view lifetime")

    /** What the screen lists, for the parts that decorate it; null when it lists nothing. */
    open val itemDecorationBase: Any?
        get() = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bindingClass = bindingClass()
        val layoutView = super.onCreateView(inflater, container, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val created = if (layoutView != null) {
            // A data binding's base class (the mapper builds its subclass from the layout's tag)
            // has no bind of its own.
            val bind = runCatching { bindingClass.getMethod("bind", View::class.java) }.getOrNull()
            bind?.invoke(null, layoutView) ?: androidx.databinding.DataBindingUtil.bind(layoutView)
        } else {
            bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, container, false)
        } as VB
        viewBinding = created
        return created.root
    }

    fun mainActivity(): com.pelvefen.music.activities.main.MainActivity =
        requireActivity() as com.pelvefen.music.activities.main.MainActivity

    /** The activity's player state and transport. */
    fun playerViewModel(): com.pelvefen.music.activities.base.MusicServiceViewModel = mainActivity().musicServiceViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /** The binding class given as VB by the nearest subclass that names it. */
    private fun bindingClass(): Class<*> {
        var type: Class<*> = javaClass
        while (type != BaseFragment::class.java) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType) {
                superType.actualTypeArguments.filterIsInstance<Class<*>>()
                    .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                    ?.let { return it }
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no binding class")
    }
}
