package com.oblaro.academiaau.modules.myrequest.others.adapters

import android.content.Context
import com.oblaro.academiaau.modules.myrequest.others.models.RequestDocumentsDto

/** Lists a request's voluntary documents by name. */
class ViewVoluntaryDocumentsAdapter(context: Context, list: ArrayList<RequestDocumentsDto>?) : ViewMandatoryDocumentsAdapter(context, list)
