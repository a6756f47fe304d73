package core

import androidx.fragment.app.FragmentManager
import resource.DialogFactory

/** A question with two answers: [onLeft] runs on the first button ([leftText]), [onRight] on the second. */
fun showChoiceDialog(
    supportFragmentManager: FragmentManager,
    title: String,
    message: String,
    leftText: String,
    rightText: String,
    onLeft: () -> Unit,
    onRight: () -> Unit,
) = DialogFactory.showDialog(supportFragmentManager, title, message, leftText, rightText, true, onLeft, onRight)

/** What an application requires ([description]); confirming [checkText] runs [validateAction]. */
fun showRequirementsDialog(
    fm: FragmentManager,
    title: String,
    description: String,
    checkText: String,
    validateAction: () -> Unit,
) = DialogFactory.showDialog(fm, title, description, checkText, cancelable = true, onClick = validateAction)
