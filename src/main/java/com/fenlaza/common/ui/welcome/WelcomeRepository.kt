/*
 * Adds nothing of its own; the view model's getConfigUrls call resolves through CommonRepository.
 */
package com.fenlaza.common.ui.welcome

import com.fenlaza.common.api.CommonRepository

class WelcomeRepository : CommonRepository() {

}
