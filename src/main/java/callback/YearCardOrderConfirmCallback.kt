package callback

import com.zenlator.changlong.entity.yearcard.YearCardInfo

/** Called with the year card order the user picked and whether it is still to be finished. */
typealias YearCardOrderConfirmCallback = (YearCardInfo?, Boolean) -> Unit
