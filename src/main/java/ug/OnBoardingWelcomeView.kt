/*
 * The welcome presenter calls showWRContent once the welcome animation ends.
 */
package ug

interface OnBoardingWelcomeView {
    fun showWRContent()
}
