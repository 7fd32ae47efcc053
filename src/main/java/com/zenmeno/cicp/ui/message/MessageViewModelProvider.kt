/*
 * Same pattern for MessageViewModel: invoking it asks Koin for the view model scoped to the given
 * ViewModelStoreOwner, using the optional qualifier and parameter supplier.
 */
package com.zenmeno.cicp.ui.message

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * 从ViewModelStoreOwner获取MessageViewModel
 */
class MessageViewModelProvider(
        private val owner: ViewModelStoreOwner,
        private val qualifier: Qualifier?,
        private val function: (() -> ParametersHolder)?
) : Function0<MessageViewModel> {
    override operator fun invoke(): MessageViewModel = owner.getViewModel(qualifier, MessageViewModel::class, function)
}
