/*
 * Holds one problem type's name and whether it is selected.
 */
package com.dravino.bycx.callback

data class ProblemTypesResp(var typeName :String = "",var selectedStatus : Boolean = false)
