package confirm

/** What a confirm dialog runs when the user agrees. */
typealias ConfirmCallback = () -> Unit
