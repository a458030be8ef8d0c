/*
 * Builds a title, body text and button label for a prompt from string resources, choosing the body
 * at random.
 */
package com.syvozo.wifianalyzer.utils

import android.content.Context

import com.syvozo.wifianalyzer.R

class RandomTextUtils {
  companion object {
      /**
       * Title and button label are the same in every branch, and only the body changes. Of the six
       * equally likely numbers, 1 and 5 both reach the else branch. So action5 is chosen with
       * chance 2/6, and each of action1 to action4 with 1/6.
       */
      fun getRandomText(context: Context): Triple<String, String, String> {
          val randomNumber = (0..5).random() // Get a random number between 0 and 5
            when (randomNumber) {
              0 -> return Triple(context.getString(R.string.action_n_title), context.getString(R.string.action1), context.getString(R.string.action_n_btn))
              2 -> return Triple(context.getString(R.string.action_n_title), context.getString(R.string.action2), context.getString(R.string.action_n_btn))
              3 -> return Triple(context.getString(R.string.action_n_title), context.getString(R.string.action3), context.getString(R.string.action_n_btn))
              4 -> return Triple(context.getString(R.string.action_n_title), context.getString(R.string.action4), context.getString(R.string.action_n_btn))
              else -> return Triple(context.getString(R.string.action_n_title), context.getString(R.string.action5), context.getString(R.string.action_n_btn))
          }
    }
  }
}
