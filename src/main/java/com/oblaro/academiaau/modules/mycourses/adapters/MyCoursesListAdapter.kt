/*
 * Binds MyCourseDto items to course rows, one row per item. Faculty and credits are formatted
 * through string resources that take one argument each.
 */
package com.oblaro.academiaau.modules.mycourses.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblaro.academiaau.R
import com.oblaro.academiaau.databinding.MycoursesItemBinding
import com.oblaro.academiaau.modules.mycourses.models.MyCourseDto

/** Rows of my courses: name, code (with its variant), faculty and credits. Keeps its own copy of the list. */
class MyCoursesListAdapter(private val context: Context, list: ArrayList<MyCourseDto>) :
    RecyclerView.Adapter<MyCoursesListAdapter.MyViewHolder>() {
    /**
     * A copy of the list passed in, so later changes to the caller's list never reach the rows; no
     * method replaces or updates it.
     */
    private val courses = ArrayList(list)

    class MyViewHolder(val binding: MycoursesItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
        MyViewHolder(MycoursesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val course = courses[position]
        holder.binding.tvCourseName.text = course.courseName
        // An empty variant code shows the course code alone; otherwise CS101 with variant A gives
        // "CS101 (A)".
        holder.binding.tvCourseCode.text =
            if (course.courseVariantCode.isEmpty()) course.courseCode else "${course.courseCode} (${course.courseVariantCode})"
        holder.binding.tvFaculty.text = context.getString(R.string.courses_faculty, course.faculty)
        holder.binding.tvCredits.text = context.getString(R.string.courses_credits, course.credits)
    }

    override fun getItemCount(): Int = courses.size
}
