package contract

/** Told the page a carousel has scrolled to. */
fun interface CarouselPageListener {
    fun onPageSelected(page: Int)
}
