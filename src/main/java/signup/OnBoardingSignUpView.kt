/*
 * The screen side of the sign-up step, asked to open sign-in.
 */
package signup

import com.pl.library.sso.domain.entities.Destination

interface OnBoardingSignUpView {
    fun startSso(destination: Destination)
}
