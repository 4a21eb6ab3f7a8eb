package tg

import pa.Sponsor

/** The on-boarding's last step, its splash. */
interface OnBoardingSplashView {

    fun showSponsors(sponsors: List<Sponsor>)

    fun navigateFromSplash()
}
